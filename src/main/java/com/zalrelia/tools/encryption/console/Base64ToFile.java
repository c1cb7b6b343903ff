/*
 * Console entry point that decodes the Base64 string in the second argument and writes the
 * resulting bytes to the file named by the first argument.
 */
package com.zalrelia.tools.encryption.console;

import com.zalrelia.tools.encryption.encoder.Base64Encoder;
import com.zalrelia.tools.encryption.util.FileUtil;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class Base64ToFile {

    private static final Logger LOGGER = Logger.getLogger("stdout");

    private Base64ToFile() {
        //Clase que permite generar un archivo a partir de un contenido codificado en BASE64
    }

    public static void main(final String[] args) {
        // Any failure, such as undecodable text or an unwritable path, is logged at INFO level and
        // swallowed, so the program still ends normally.
        try {
            if (args == null || args.length != 2) {
                LOGGER.log(Level.INFO, "Uso: java Base64ToFile archivo base64String");
                return;
            }

            byte[] clave = Base64Encoder.decodeBase64(args[1]);
            FileUtil.writeToFile(args[0], clave);

        } catch (Exception e) {
            LOGGER.log(Level.INFO, e);
        }
    }
}
