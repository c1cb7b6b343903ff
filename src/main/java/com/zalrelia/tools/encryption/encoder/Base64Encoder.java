package com.zalrelia.tools.encryption.encoder;

import java.util.Base64;

public final class Base64Encoder {

    private Base64Encoder() {
        //Clase para codificar y decodificar en BASE64
    }

    /**
     * Alfabeto estandar con padding, en una sola linea.
     */
    public static String encodeBase64(final byte[] raw) {
        // An empty array gives an empty string; a null array throws NullPointerException.
        return Base64.getEncoder().encodeToString(raw);
    }

    /**
     * Un texto que no es BASE64 valido lanza IllegalArgumentException.
     */
    public static byte[] decodeBase64(final String text) {
        // The basic decoder rejects line breaks and any character outside the alphabet.
        return Base64.getDecoder().decode(text);
    }
}
