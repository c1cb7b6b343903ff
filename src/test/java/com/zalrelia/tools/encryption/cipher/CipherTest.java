/*
 * Round-trip tests for the symmetric and RSA ciphers. Each test generates a fresh key with
 * KeyUtil.generateKey (size in bits, algorithm name), encrypts the shared constant text and
 * expects decrypt to return the same bytes. Some tests also pin down the ciphertext layout: where
 * the IV sits, how many blocks follow, and which exception altered authenticated data raises.
 */
package com.zalrelia.tools.encryption.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.zalrelia.tools.encryption.exception.CipherException;
import com.zalrelia.tools.encryption.util.KeyUtil;

import java.security.KeyPair;
import java.util.Arrays;

import org.junit.Test;

public class CipherTest {

	/**
	 * The text is 42 ASCII bytes, so padding to 16-byte AES blocks or 8-byte 3DES blocks gives 48
	 * bytes. The length check below relies on this.
	 */
	private static final byte[] TEXT = "Transferencia de 1.000.000 a la cuenta 123".getBytes();

	@Test
	public void aesCbcRoundTripsWithARandomIvInFront() throws Exception {
		AESCipher cipher = new AESCipher(KeyUtil.generateKey(128, "AES"));

		byte[] first = cipher.encrypt(TEXT);
		assertArrayEquals(TEXT, cipher.decrypt(first));
		// The String overload must yield the same bytes, which holds here because the text is
		// plain ASCII.
		assertArrayEquals(TEXT, cipher.decrypt(cipher.encrypt(new String(TEXT))));
		// The test expects a fresh IV on each call, so two encryptions of the same text must
		// differ.
		assertFalse(Arrays.equals(first, cipher.encrypt(TEXT)));
		// IV de 16 bytes seguido de 3 bloques
		assertEquals(16 + 48, first.length);
	}

	@Test
	public void aesEcbRoundTrips() throws Exception {
		AESCipherECBMode cipher = new AESCipherECBMode(KeyUtil.generateKey(256, "AES"));
		assertArrayEquals(TEXT, cipher.decrypt(cipher.encrypt(TEXT)));
	}

	@Test
	public void authenticatedAesRoundTripsAndRefusesAChangedByte() throws Exception {
		// Encryption and the MAC use separate keys: a 128-bit AES key and a 160-bit HmacSHA1 key.
		// The layout expected below is the 20-byte MAC first, then the IV.
		AuthenticatedEncryptionAESCipher cipher = new AuthenticatedEncryptionAESCipher(
				KeyUtil.generateKey(128, "AES"), KeyUtil.generateKey(160, "HmacSHA1"));

		byte[] encrypted = cipher.encrypt(TEXT);
		assertArrayEquals(TEXT, cipher.decrypt(encrypted));

		// Cambiar un byte del IV, despues del MAC de 20 bytes: el padding sigue siendo valido
		encrypted[20] ^= 1;
		// Because decryption alone would accept this change, the expected CipherException has to
		// come from the MAC comparison.
		assertThrows(CipherException.class, () -> cipher.decrypt(encrypted));

		// Sin el ultimo byte el MAC falla antes de descifrar un bloque incompleto
		byte[] truncated = Arrays.copyOf(encrypted, encrypted.length - 1);
		// The exact message is asserted, so rewording it in the cipher breaks this test. The
		// truncated copy also carries the earlier flipped byte.
		assertEquals("The encrypted text is corrupt or was tampered",
				assertThrows(CipherException.class, () -> cipher.decrypt(truncated)).getMessage());
	}

	@Test
	public void tripleDesEcbRoundTripsWithAndWithoutPadding() throws Exception {
		TripleDESCipher cipher = new TripleDESCipher(KeyUtil.generateKey(168, "DESede"));
		assertArrayEquals(TEXT, cipher.decrypt(cipher.encrypt(TEXT)));

		// setPadding changes the same instance for later calls. Without padding the input must be
		// whole 8-byte blocks, so 16 bytes give exactly two blocks and no IV is added.
		cipher.setPadding("NoPadding");
		byte[] blocks = Arrays.copyOf(TEXT, 16);
		byte[] encrypted = cipher.encrypt(blocks);
		assertEquals(16, encrypted.length);
		assertArrayEquals(blocks, cipher.decrypt(encrypted));
	}

	@Test
	public void tripleDesCbcRoundTripsWithRandomAndGivenIv() throws Exception {
		TripleDESCipherCBCMode cipher = new TripleDESCipherCBCMode(KeyUtil.generateKey(112, "DESede"));
		assertArrayEquals(TEXT, cipher.decrypt(cipher.encrypt(TEXT)));

		// The IV is 8 bytes, matching the 3DES block size.
		byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};
		byte[] encrypted = cipher.encrypt(TEXT, iv);
		// The given IV is expected as the first 8 bytes of the output, which lets decrypt work
		// without being passed the IV.
		assertArrayEquals(iv, Arrays.copyOf(encrypted, 8));
		assertArrayEquals(TEXT, cipher.decrypt(encrypted));
	}

	@Test
	public void rsaRoundTripsWithKeysReadBackFromTheirEncodings() throws Exception {
		KeyPair pair = KeyUtil.generatePublicKeyPair(1024, "RSA");
		RSACipher cipher = new RSACipher();

		// Both keys are re-read from their X.509 and PKCS#8 encodings, so KeyUtil's parsers must
		// produce usable keys.
		byte[] encrypted = cipher.encrypt(KeyUtil.getRSAPublicKeyFromX509EncodedKey(pair.getPublic().getEncoded()), TEXT);
		assertArrayEquals(TEXT, cipher.decrypt(
				KeyUtil.getRSAPrivateKeyFromPKCS8EncodedKey(pair.getPrivate().getEncoded()), encrypted));
	}
}
