package com.zalrelia.tools.encryption.cipher;

import com.zalrelia.tools.encryption.exception.CipherException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Clase que implementa el algoritmo de cifrado/decifrado AES/CBC/PKCS5PADDING y
 * calculo de HMAC utilizando HMACSHA1
 * 
 */
public class AuthenticatedEncryptionAESCipher {

	private SecretKey key;
	private SecretKey macKey;

	/**
	 * Fixes the MAC at 20 bytes. decrypt splits the input at that offset, so changing the
	 * algorithm changes the layout of every stored value.
	 */
	private static final String MAC_ALGORITHM = "HmacSHA1";

	/**
	 * Construye el objeto cifrador y descifrador AES.
	 * 
	 * @param key
	 *            Llave para el algoritmo AES
	 * @param mackey
	 *            Llave para el MAC
	 */
	public AuthenticatedEncryptionAESCipher(SecretKey key, SecretKey mackey) {
		this.key = key;
		macKey = mackey;
	}

	public AuthenticatedEncryptionAESCipher(byte[] aeskey, byte[] mackey) throws Exception {
		this(new SecretKeySpec(aeskey, "AES"), new SecretKeySpec(mackey, MAC_ALGORITHM));
	}

	/**
	 * Cifra el arreglo de byte utilizando auth-encryption
	 * 
	 * AES con PKCS5Padding y MAC HmacSHA1
	 * 
	 * @param text
	 *            Texto que será cifrado con el algoritmo AES
	 * @return el texto cifrado utilizando AES con PKCS5Padding, sha1 MAC
	 * @throws Exception
	 */
	public byte[] encrypt(byte[] text) throws Exception {

		// 1) Cifrar el texto.
		AESCipher cipher = new AESCipher(key);
		// enc already starts with the 16-byte IV, so the MAC below covers the IV as well as the
		// ciphertext.
		byte[] enc = cipher.encrypt(text);

		// 2) Calcular el MAC del numero cifrado.
		byte[] mac = createMAC(enc);

		// 3) Concatenar el mac y encriptado. El
		// MAC siempre va al inicio seguido del encriptado.
		byte[] total = new byte[enc.length + mac.length];

		// The result is a 20-byte MAC, then a 16-byte IV, then the ciphertext. A 5-byte text gives
		// 20 + 16 + 16 = 52 bytes.
		System.arraycopy(mac, 0, total, 0, mac.length);
		System.arraycopy(enc, 0, total, mac.length, enc.length);

		return total;
	}

	/**
	 * Descifra el arreglo de byte utilizado autenticacion-encryption
	 * 
	 * AES con PKCS5Padding y MAC HmacSHA1.
	 * 
	 * @param encrypted
	 *            arreglo de byte con el texto cifrace mas eñ MAC
	 * @return arreglo de byte con el texto descifrado
	 * @throws CipherException
	 */
	public byte[] decrypt(byte[] encrypted) throws CipherException {

		boolean isMacValid = true;
		byte[] dec = null;
		try {
			// 1) Separar el MAC del encriptado.
			int macsize = getMACSize();

			byte[] mac = new byte[macsize];
			// Input shorter than the MAC length throws here and is rethrown as CipherException.
			System.arraycopy(encrypted, 0, mac, 0, macsize);

			byte[] enc = new byte[encrypted.length - macsize];
			System.arraycopy(encrypted, macsize, enc, 0, encrypted.length - macsize);

			// 2) Verificar si el encriptado fue modificado

			byte[] macDeEncriptado = createMAC(enc);

			// isEqual compares every byte instead of stopping at the first mismatch.
			isMacValid = MessageDigest.isEqual(mac, macDeEncriptado);

			// 3) Desencriptar solo si el MAC es valido.
			if (isMacValid) {
				AESCipher cipher = new AESCipher(key);
				// Only authenticated bytes ever reach the AES padding check.
				dec = cipher.decrypt(enc);
			}

		} catch (Exception e) {
			throw new CipherException(e);
		}

		// This is raised outside the try, so the message is not wrapped in a second
		// CipherException.
		if (!isMacValid) {
			throw new CipherException("The encrypted text is corrupt or was tampered");
		}

		return dec;
	}

	private byte[] createMAC(byte[] bytes) throws Exception {

		Mac m = Mac.getInstance(MAC_ALGORITHM);
		m.init(macKey);
		m.update(bytes);
		return m.doFinal();
	}

	private int getMACSize() throws NoSuchAlgorithmException {
		Mac m = Mac.getInstance(MAC_ALGORITHM);
		return m.getMacLength();
	}
}
