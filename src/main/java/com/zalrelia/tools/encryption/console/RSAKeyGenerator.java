/*
 * Console entry point that generates an RSA key pair of the size given as the first argument and
 * logs both keys. Each key's encoded bytes are shown as Base64 and as upper-case hexadecimal,
 * followed by the encoding format the key reports. Nothing is written to a file; the keys exist
 * only in the log output.
 */
package com.zalrelia.tools.encryption.console;

import com.zalrelia.tools.encryption.encoder.Base64Encoder;
import com.zalrelia.tools.encryption.encoder.HexadecimalEncoder;
import com.zalrelia.tools.encryption.util.KeyUtil;

import java.security.KeyPair;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public final class RSAKeyGenerator {

    private static final Logger LOGGER = Logger.getLogger("stdout");

    private RSAKeyGenerator() {
        //Clase pra generartr llaves RSA
    }

    /**
     * @param args the command line arguments
     */
    public static void main(final String[] args) throws Exception {
        // With no argument nothing is generated; the listed sizes are only a hint and are not
        // checked here.
        if (args == null || args.length <= 0) {
            LOGGER.log(Level.INFO, "ENTER THE KEY SIZE (1024, 2048, 4096 ) bits ....");
            return;
        }

        final int size = Integer.parseInt(args[0]);
        LOGGER.log(Level.INFO, "GENERATING KEY OF " + size + " bits ....");
        // A size the RSA provider rejects makes initialize throw InvalidParameterException, which
        // escapes main.
        KeyPair pair = KeyUtil.generatePublicKeyPair(size, "RSA");
        // For the standard RSA provider these are X.509 and PKCS#8 encodings, which KeyUtil can
        // parse back into key objects.
        byte[] pubBytes = pair.getPublic().getEncoded();
        byte[] priBytes = pair.getPrivate().getEncoded();

        String text = Base64Encoder.encodeBase64(pubBytes);
        LOGGER.log(Level.INFO, "THE PUBLIC KEY BASE64 ENCODED TEXT (surrounded by []) IS:\n[" + text + "]");

        String hexadecimal = HexadecimalEncoder.encodeHex(pubBytes);
        LOGGER.log(Level.INFO, "THE PUBLIC KEY HEXADECIMAL ENCODED TEXT (surrounded by []) IS:\n[" + hexadecimal.toUpperCase() + "]");

        LOGGER.log(Level.INFO, "THE PUBLIC KEY INTERNAL ENCODING IS:" + pair.getPublic().getFormat() + "\n");

        text = Base64Encoder.encodeBase64(priBytes);

        LOGGER.log(Level.INFO, "THE PRIVATE KEY BASE64 ENCODED TEXT (surrounded by []) IS:\n[" + text + "]");

        hexadecimal = HexadecimalEncoder.encodeHex(priBytes);
        LOGGER.log(Level.INFO, "THE PRIVATE KEY HEXADECIMAL ENCODED TEXT (surrounded by []) IS:\n[" + hexadecimal.toUpperCase() + "]");

        LOGGER.log(Level.INFO, "THE PRIVATE KEY INTERNAL ENCODING IS:" + pair.getPrivate().getFormat());

    }
}
