/*
 * Console entry point that takes a Base64 key and Base64 ciphertext, decodes both, decrypts
 * through AESCipher and logs the clear text.
 */
package com.zalrelia.tools.encryption.console;

import com.zalrelia.tools.encryption.cipher.AESCipher;
import com.zalrelia.tools.encryption.encoder.Base64Encoder;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class DecryptAES {

    private static final Logger LOGGER = Logger.getLogger("stdout");

    private DecryptAES() {
        //Clase para descifrar usand AES 
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String[] args) throws Exception {
        // Exactly two arguments are needed, the key first and then the ciphertext.
        if (args == null || args.length != 2) {
            LOGGER.log(Level.INFO, "Wrong parameters");
            LOGGER.log(Level.INFO, "USE:  java base64Key  base64Text ");
            return;
        }

        String base64key = args[0];
        String base64text = args[1];

        byte[] key = Base64Encoder.decodeBase64(base64key);
        byte[] ciphertext = Base64Encoder.decodeBase64(base64text);
        AESCipher cipher = new AESCipher(key);
        // The decrypted bytes become a String in the platform default charset, so non-ASCII text
        // may read differently between machines.
        String text = new String(cipher.decrypt(ciphertext));
        LOGGER.log(Level.INFO, "CLEAR TEXT IS:");
        LOGGER.log(Level.INFO, text);

    }
}
