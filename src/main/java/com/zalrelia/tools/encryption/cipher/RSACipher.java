package com.zalrelia.tools.encryption.cipher;

import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

public class RSACipher {

	/**
	 * La forma de la transformación cifrado es "algoritmo/modo/padding" o
	 * "algoritmo". Para encriptación por bloques como DES, AES en modo ECB. Si no se especifica el modo o padding, se toman los predeterminados por el proveedor.
	 */
	String padding = "OAEPWITHSHA1ANDMGF1PADDING";
	/**
	 * ECB is only the name JCE uses here. RSA encrypts a single block per doFinal.
	 */
	private static final String defaultAlgorithm = "RSA/ECB/";

	/**
	 * El nombre del proveedor. El proveedor debe estar previamente instalado en
	 * el jvm.
	 */
	String provider = null;

	
	/**
	 * With OAEP and SHA-1 the text can be at most the key size in bytes minus 42. For a 2048-bit
	 * key that is 214 bytes, and longer input throws.
	 */
	public byte[] encrypt(PublicKey publicKey, byte[] text) throws Exception {

		Cipher ecipher;

		// Crear el cifrador
		if (provider != null) {
			// A null provider means the first installed provider that supports the transformation
			// is used.
			ecipher = Cipher.getInstance(defaultAlgorithm+ padding, provider);
		} else {
			ecipher = Cipher.getInstance(defaultAlgorithm + padding);
		}

		// Inicializar el cifrador con la llave
		ecipher.init(Cipher.ENCRYPT_MODE, publicKey);

		// Cifrar el texto
		return ecipher.doFinal(text);
	}

	
	
	public byte[] decrypt(PrivateKey privateKey, byte[] encrypted) throws Exception {

	
		Cipher dcipher;

		// Crear el cifrador
		if (provider != null) {
			dcipher = Cipher.getInstance(defaultAlgorithm + padding, provider);
		} else {
			dcipher = Cipher.getInstance(defaultAlgorithm + padding);
		}

		// Inicializar el descifrador con la llave privada
		dcipher.init(Cipher.DECRYPT_MODE, privateKey);

		return dcipher.doFinal(encrypted);
	}

	public String getPadding() {
		return padding;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	public String getProvider() {
		return provider;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

}
