/*
 * Byte-wise XOR of two equal-length arrays, given either directly or as hexadecimal strings that
 * are decoded first.
 */
package com.zalrelia.tools.encryption.util;

import com.zalrelia.tools.encryption.encoder.HexadecimalEncoder;

import java.security.InvalidParameterException;

public final class BinaryOperationsUtil {

    private BinaryOperationsUtil() {
        //Clase para xorear 2 arreglos hexadecimales
    }

    public static byte[] xor(byte[] array1, byte[] array2) {
        int size = array1.length;
        // Arrays of different length are refused with InvalidParameterException rather than
        // truncated or padded.
        if (size != array2.length) {
            throw new InvalidParameterException(
                    "xor operation needs arrays from same size");
        }
        byte[] xored = new byte[size];
        for (int i = 0; i < array1.length; i++) {
            // Each position is XORed independently, e.g. 0x0F ^ 0xF0 gives 0xFF, stored as byte
            // -1.
            xored[i] = (byte) (array1[i] ^ array2[i]);
        }
        return xored;
    }

    public static byte[] xorHex(final String hex1, final String hex2) {
        byte[] hex1Bytes = HexadecimalEncoder.decodeHex(hex1);
        byte[] hex2Bytes = HexadecimalEncoder.decodeHex(hex2);

        return xor(hex1Bytes, hex2Bytes);

    }
}
