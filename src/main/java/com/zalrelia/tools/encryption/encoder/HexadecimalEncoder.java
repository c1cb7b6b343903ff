package com.zalrelia.tools.encryption.encoder;

import java.util.HexFormat;

public final class HexadecimalEncoder {

    private HexadecimalEncoder() {
        //Clase para codificar y decodificar en hexadecimal
    }

    /**
     * Dos digitos en minuscula por byte.
     */
    public static String encodeHex(final byte[] raw) {
        return HexFormat.of().formatHex(raw);
    }

    /**
     * Acepta digitos en mayuscula y minuscula, dos por byte.
     */
    public static byte[] decodeHex(final String hex) {
        // An odd number of digits or a non-hex character throws IllegalArgumentException.
        return HexFormat.of().parseHex(hex);
    }
}
