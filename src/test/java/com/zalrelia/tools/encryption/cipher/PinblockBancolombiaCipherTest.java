/*
 * Tests the PIN block cipher built on a 3DES key. It checks that a 4-digit PIN encrypted with an
 * account decrypts back to the PIN, how the 16-digit account field is laid out, and that PINs of
 * other lengths are refused.
 */
package com.zalrelia.tools.encryption.cipher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zalrelia.tools.encryption.util.KeyUtil;

import java.security.InvalidParameterException;
import java.util.HexFormat;

import org.junit.Test;

public class PinblockBancolombiaCipherTest {

	@Test
	public void encryptsAnIso0PinblockAndDecryptsThePin() throws Exception {
		byte[] key = KeyUtil.generateKey(112, "DESede");
		PinblockBancolombiaCipher cipher = new PinblockBancolombiaCipher(key);

		byte[] pinblock = cipher.encrypt("1234", "123456789012");
		assertEquals("1234", cipher.decrypt(pinblock, "123456789012"));

		// 041234FFFFFFFFFF xor 0000123456789012
		TripleDESCipher tripleDes = new TripleDESCipher(key);
		// The PIN block is a single 8-byte block, so plain 3DES without padding recovers the XOR.
		// For example, 0x34 xor 0x12 = 0x26 and 0xFF xor 0x34 = 0xCB.
		tripleDes.setPadding("NoPadding");
		assertArrayEquals(HexFormat.of().parseHex("041226cba9876fed"), tripleDes.decrypt(pinblock));
	}

	@Test
	public void formatsAccountsBelowAtAndAboveTwelveDigits() throws Exception {
		PinblockBancolombiaCipher cipher = new PinblockBancolombiaCipher(KeyUtil.generateKey(112, "DESede"));
		// The account field is four zeros followed by the rightmost 12 digits, left-padded with
		// zeros when the account is shorter. "123" therefore becomes twelve zeros then 123.
		assertEquals("0000000000000123", cipher.formatAccount("123"));
		assertEquals("0000123456789012", cipher.formatAccount("123456789012"));
		// With 14 digits the leading "12" is dropped, leaving 345678901234.
		assertEquals("0000345678901234", cipher.formatAccount("12345678901234"));
	}

	@Test
	public void refusesAPinWhoseLengthIsNotFour() throws Exception {
		PinblockBancolombiaCipher cipher = new PinblockBancolombiaCipher(KeyUtil.generateKey(112, "DESede"));
		// A 5-digit PIN must raise InvalidParameterException.
		assertThrows(InvalidParameterException.class, () -> cipher.encrypt("12345", "123456789012"));
	}
}
