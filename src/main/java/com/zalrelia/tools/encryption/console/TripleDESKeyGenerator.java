/*
 * Console entry point that generates a Triple DES key, 112 bits by default or 168 if given as the
 * first argument, writes its raw bytes to the file AESKEY and logs the key as Base64 and as
 * upper-case hexadecimal.
 */
package com.zalrelia.tools.encryption.console;

import com.zalrelia.tools.encryption.encoder.Base64Encoder;
import com.zalrelia.tools.encryption.encoder.HexadecimalEncoder;
import com.zalrelia.tools.encryption.util.FileUtil;
import com.zalrelia.tools.encryption.util.KeyUtil;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class TripleDESKeyGenerator {

    private static final Logger LOGGER = Logger.getLogger("stdout");

    private TripleDESKeyGenerator() {
        //Clase para generartr llaves de 3Des de 112 o 168 bits
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String[] args) throws Exception {

        int size = 112;
        if (args != null && args.length > 0) {
            size = Integer.parseInt(args[0]);
        }
        // Any other size, such as 128, is logged with the rejected number and ends the run before
        // a key is made.
        if (size != 112 && size != 168) {
            LOGGER.log(Level.INFO, "WRONG KEY SIZE, THE SIZE MUST BE EQUAL TO 112 OR 168 " + size + " bits ....");
            return;

        }

        LOGGER.log(Level.INFO, "GENERATING KEY OF " + size + " bits ....");
        LOGGER.log(Level.INFO, "IF YOU NEED ANOTHER KEY SIZE, ENTER THE SIZE AS A PARAMETER");
        byte[] raw = KeyUtil.generateKey(size, "DESede");
        // An existing AESKEY file in the working directory is replaced.
        FileUtil.writeToFile("AESKEY", raw);
        LOGGER.log(Level.INFO, "THE KEY WAS STORED IN THE FILE AESKEY");
        LOGGER.log(Level.INFO, "THE KEY BASE64 ENCODED TEXT (surrounded by []) IS:\n[" + Base64Encoder.encodeBase64(raw) + "]");

        String hexadecimal = HexadecimalEncoder.encodeHex(raw);
        LOGGER.log(Level.INFO, "THE KEY HEXADECIMAL ENCODED TEXT (surrounded by []) IS:\n[" + hexadecimal.toUpperCase() + "]");
    }
}
