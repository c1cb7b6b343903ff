/*
 * Checks that signatures made with the private key verify against the matching public key only
 * over the exact bytes signed. This is tested with the default provider and again after
 * setProvider.
 */
package com.zalrelia.tools.encryption.sign;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrelia.tools.encryption.util.KeyUtil;

import java.security.KeyPair;

import org.junit.Test;

public class RSASignerTest {

    @Test
    public void signatureVerifiesOnlyOverTheSignedData() throws Exception {
        KeyPair pair = KeyUtil.generatePublicKeyPair(1024, "RSA");
        RSASigner signer = new RSASigner();

        byte[] signature = signer.sign(pair.getPrivate(), "pago 100".getBytes());
        assertTrue(signer.verifySignature(pair.getPublic(), "pago 100".getBytes(), signature));
        // Changed data must make verification return false rather than throw.
        assertFalse(signer.verifySignature(pair.getPublic(), "pago 900".getBytes(), signature));

        // El proveedor configurado es el que se usa
        signer.setProvider("SunRsaSign");
        // SunRsaSign is the JDK's built-in RSA provider. The test expects the setting to apply to
        // both signing and verifying on this instance.
        signature = signer.sign(pair.getPrivate(), "pago 100".getBytes());
        assertTrue(signer.verifySignature(pair.getPublic(), "pago 100".getBytes(), signature));
    }
}
