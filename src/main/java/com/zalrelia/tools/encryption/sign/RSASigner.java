package com.zalrelia.tools.encryption.sign;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

public class RSASigner {

    /**
     * Any JCA signature algorithm name can be set; the default is SHA-256 with RSA.
     */
    private String algorithm = "SHA256WITHRSA";

    private String provider = null;

    /**
     * Firmar información con una llave privada
     *
     * @param privateKey
     * @param information
     * @return
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidKeyException
     * @throws SignatureException
     */
    public byte[] sign(final PrivateKey privateKey, final byte[] information) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, SignatureException {

        final Signature sig;

        // A non-null provider value names the provider to use.
        if (this.provider != null) {
            // Throws NoSuchProviderException unless a provider with that name is registered.
            sig = Signature.getInstance(this.algorithm, this.provider);
        } else {
            sig = Signature.getInstance(this.algorithm);
        }

        // A new Signature is built per call, so one RSASigner can be shared without sharing
        // signature state.
        sig.initSign(privateKey);
        sig.update(information);
        return sig.sign();
    }

    /**
     * Verificar firma con la llave publica correspondiente
     *
     * @param publicKey
     * @param information
     * @param signature
     * @return
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws InvalidKeyException
     * @throws SignatureException
     */
    public boolean verifySignature(final PublicKey publicKey, final byte[] information, final byte[] signature) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, SignatureException {

        final Signature sig;

        // Must use the same algorithm and provider as sign, or a valid signature fails to verify.
        if (this.provider != null) {
            sig = Signature.getInstance(this.algorithm, this.provider);
        } else {
            sig = Signature.getInstance(this.algorithm);
        }
        sig.initVerify(publicKey);
        sig.update(information);
        // Returns false for a mismatched signature; malformed signature bytes may instead throw
        // SignatureException.
        return sig.verify(signature);
    }

    public String getAlgorithm() {
        return this.algorithm;
    }

    public void setAlgorithm(final String algorithm) {
        this.algorithm = algorithm;
    }

    public String getProvider() {
        return this.provider;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

}
