/*
 * Helpers around the Java security API that generate symmetric keys and asymmetric key pairs by
 * algorithm name, and rebuild RSA public and private keys from encoded bytes. The generators pass
 * the size straight to the provider, so valid sizes depend on the algorithm, and the parse methods
 * take the X.509 and PKCS#8 forms that getEncoded returns for RSA keys.
 */
package com.zalrelia.tools.encryption.util;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeyUtil {

    private KeyUtil() {
        //Clase que contiene las operaciones sobre llaves simétricas y asimétricas
    }

    /**
     * Returns only the raw key bytes, not the SecretKey; e.g. AES with size 128 gives 16 bytes.
     */
    public static byte[] generateKey(final int size, final String forAlgorithm) throws NoSuchAlgorithmException {
        KeyGenerator kgen = KeyGenerator.getInstance(forAlgorithm);
        kgen.init(size);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    public static KeyPair generatePublicKeyPair(final int size, final String forAlgorithm) throws NoSuchAlgorithmException {
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance(forAlgorithm);
        // Inicializar el generador para llaves de X bits
        keyGen.initialize(size);
        return keyGen.generateKeyPair();        // Generar las llaves

    }

    /**
     * Bytes that are not a valid X.509 encoding of an RSA public key make generatePublic throw
     * InvalidKeySpecException.
     */
    public static PublicKey getRSAPublicKeyFromX509EncodedKey(final byte[] publicKeyWithX509Encoding)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(publicKeyWithX509Encoding);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(pubKeySpec);
    }

    public static PrivateKey getRSAPrivateKeyFromPKCS8EncodedKey(final byte[] privateKeyWithPkcs8Encoding)
            throws InvalidKeySpecException, NoSuchAlgorithmException {
        PKCS8EncodedKeySpec privKeySpec = new PKCS8EncodedKeySpec(privateKeyWithPkcs8Encoding);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePrivate(privKeySpec);
    }
}
