package com.zalrelia.tools.encryption.util.cipher;

import java.security.InvalidParameterException;

/**
 * Utilities for TripleDES ciphers.
 * 
 */
public final class TripleDESUtil {

    /**
     * Private constructor to avoid new instances.
     */
    private TripleDESUtil() {

    }

    /**
     * Utility to create a complete 24 byte key used by a TripleDESCipher from a 16 byte key.
     * <p>
     * The first 8 bytes of the given key are appended as the third block.
     * 
     * @param keyOf16Bytes The 16 byte key to complete.
     * @return byte[] with the recovered 24 bytes key.
     */
    public static byte[] create24ByteTripleDESKey(final byte[] keyOf16Bytes) {
        final int lenTwoBlockKeyTripleDES = 16;
        // A null key fails here with a NullPointerException; any length other than 16 is rejected,
        // not truncated or padded.
        if (keyOf16Bytes.length != lenTwoBlockKeyTripleDES) {
            throw new InvalidParameterException("Expected a 16 byte key");
        }
        // The result is laid out as K1|K2|K1: bytes 0-15 copied as given, then bytes 0-7 again at
        // 16-23.
        final byte[] completeTripleDESKey = new byte[24];
        System.arraycopy(keyOf16Bytes, 0, completeTripleDESKey, 0, lenTwoBlockKeyTripleDES);
        // Repeating the first block makes the third DES key equal the first, the two-key form of
        // TripleDES.
        System.arraycopy(keyOf16Bytes, 0, completeTripleDESKey, lenTwoBlockKeyTripleDES, 8);
        return completeTripleDESKey;
    }
    
}
