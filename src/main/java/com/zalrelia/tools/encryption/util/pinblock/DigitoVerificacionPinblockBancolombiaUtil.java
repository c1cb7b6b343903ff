package com.zalrelia.tools.encryption.util.pinblock;

import com.zalrelia.tools.encryption.cipher.TripleDESCipher;
import com.zalrelia.tools.encryption.encoder.HexadecimalEncoder;

/**
 * Utilidades para generar el caclulo del dígito de verificación del Pinblock.
 */
public final class DigitoVerificacionPinblockBancolombiaUtil {

    /**
     * Constructor privado para evitar que sean instanciadas.
     */
    private DigitoVerificacionPinblockBancolombiaUtil() {
    }

    /**
     * Utilidad para generar el dígito de verificación del Pinblock.
     * <p>
     * 
     * Este dígito de verificación se usa para verificar el Pinblock.
     * 
     * La realización del cálculo depende de la llave de encripción usada para
     * calcular el Pinblock.
     * 
     * @param key
     *            El arreglo de bytes de la llave usado para calcular el dígito
     *            de verificación.
     * @return El dígito de verificación en hexadecimal como String.
     * @throws Exception
     *             Si algo falla.
     */
    public static String getDigitoVerificacion(final byte[] key) throws Exception {

        // Eight zero bytes are exactly one 8-byte DES block, so no padding is needed.
        final byte[] ochoCeros = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };

        final TripleDESCipher cipher = new TripleDESCipher(key);
        // With NoPadding the input must be a whole number of blocks, which the single zero block
        // satisfies.
        cipher.setPadding("NoPadding");
        final byte[] ochoCerosEncriptadoTodo1 = cipher.encrypt(ochoCeros);
        final String ochoCerosEncriptadoHexaTodo1 = HexadecimalEncoder.encodeHex(ochoCerosEncriptadoTodo1);

        // Keeps the first 4 hex characters, that is, the first 2 encrypted bytes. This relies on
        // the hex string having at least 4 characters.
        return ochoCerosEncriptadoHexaTodo1.substring(0, 4);

    }

}
