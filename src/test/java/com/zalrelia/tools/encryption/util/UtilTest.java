/*
 * Tests the helpers that turn a 16-byte 3DES key into a 24-byte key, compute the PIN block check
 * digit, and XOR byte arrays and hex strings.
 */
package com.zalrelia.tools.encryption.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.zalrelia.tools.encryption.util.cipher.TripleDESUtil;
import com.zalrelia.tools.encryption.util.pinblock.DigitoVerificacionPinblockBancolombiaUtil;

import java.security.InvalidParameterException;
import java.util.HexFormat;

import org.junit.Test;

public class UtilTest {

    /**
     * A two-key 3DES key: K1 = 0123456789ABCDEF and K2 = FEDCBA9876543210.
     */
    private static final byte[] TWO_KEY = HexFormat.of().parseHex("0123456789ABCDEFFEDCBA9876543210");

    @Test
    public void checkDigitOfTheTwoKeyTestKey() throws Exception {
        String digito = DigitoVerificacionPinblockBancolombiaUtil.getDigitoVerificacion(
                TripleDESUtil.create24ByteTripleDESKey(TWO_KEY));
        // The digit is uppercased before comparing, so the case of the returned hex does not
        // matter.
        assertEquals("08D7", digito.toUpperCase());
    }

    @Test
    public void tripleDesKeyIsK1K2K1AndOnlyFrom16Bytes() {
        // The expected 24 bytes are K1, K2, K1, meaning the first 8 bytes are appended again.
        assertArrayEquals(HexFormat.of().parseHex("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF"),
                TripleDESUtil.create24ByteTripleDESKey(TWO_KEY));
        // An 8-byte key is refused with InvalidParameterException.
        assertThrows(InvalidParameterException.class, () -> TripleDESUtil.create24ByteTripleDESKey(new byte[8]));
    }

    @Test
    public void xorOfBytesAndOfHexAndRefusalOfDifferentSizes() {
        // 0x0F xor 0xFF = 0xF0 and 0x12 xor 0x12 = 0x00.
        assertArrayEquals(new byte[] {(byte) 0xF0, 0x00}, BinaryOperationsUtil.xor(new byte[] {0x0F, 0x12}, new byte[] {(byte) 0xFF, 0x12}));
        // Mixed-case hex input must give the same result.
        assertArrayEquals(new byte[] {(byte) 0xF0, 0x00}, BinaryOperationsUtil.xorHex("0F12", "ff12"));
        // Arrays of different lengths must be refused rather than truncated.
        assertThrows(InvalidParameterException.class, () -> BinaryOperationsUtil.xor(new byte[1], new byte[2]));
    }
}
