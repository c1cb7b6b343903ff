/*
 * Console entry point that creates a random AES key, saves its raw bytes to the file AESKEY in the
 * working directory, and logs the key as Base64 text; the size comes from the first argument and
 * defaults to 256 bits, KeyUtil makes the key, FileUtil writes it and Base64Encoder renders it.
 */
package com.zalrelia.tools.encryption.console;

import com.zalrelia.tools.encryption.encoder.Base64Encoder;
import com.zalrelia.tools.encryption.util.FileUtil;
import com.zalrelia.tools.encryption.util.KeyUtil;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class AESGenerator {

    private static final Logger LOGGER = Logger.getLogger("stdout");

    private AESGenerator() {
        //Clase para generar una llave de 128 o 256 bits para el cifrado AES
    }

    /**
     *
     * @param args the command line arguments
     */
    public static void main(final String[] args) throws Exception {
        int size = 256;
        if (args != null && args.length > 0) {
            size = Integer.parseInt(args[0]);
        }
        // Only 128 or 256 pass; a value such as 192 stops here before any key is made or file
        // written, while a non-numeric argument already made parseInt throw out of main.
        if (size != 128 && size != 256) {
            LOGGER.log(Level.INFO, "Invalid key size. MUST BE 128 OR 256");
            return;
        }
        LOGGER.log(Level.INFO, "GENERATING KEY OF " + size + " bits ....");
        LOGGER.log(Level.INFO, "IF YOU NEED ANOTHER KEY SIZE, ENTER THE SIZE AS A PARAMETER");
        // A 256-bit request yields 32 raw bytes, a 128-bit one 16.
        byte[] raw = KeyUtil.generateKey(size, "AES");
        FileUtil.writeToFile("AESKEY", raw);
        String text = Base64Encoder.encodeBase64(raw);
        LOGGER.log(Level.INFO, "THE KEY WAS STORED IN THE FILE AESKEY");
        LOGGER.log(Level.INFO, "THE KEY BASE64 ENCODED TEXT (surrounded by []) IS:\n[" + text + "]");

    }
}
