package com.zalrelia.tools.encryption.cipher;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES encrypter/decrypter in ECB mode
 * 
 */
public class TripleDESCipher {

	private SecretKey key;
	/**
	 * ECB takes no IV, so the same key and input always give the same output, and decrypt needs
	 * only the ciphertext.
	 */
	private static final String TRANSFORMATION = "DESede/ECB/";
	
	/**
	 * La forma de la transformación cifrado es "algoritmo/modo/padding" o
	 * "algoritmo". Para encriptación por bloques como DES, AES en modo ECB. Si no se especifica el modo o padding, se toman los predeterminados por el proveedor.
	 */
	private String padding ="PKCS5Padding";

	
	
	/**
	 * Creates a TRIPLE DES encrypter/decrypter with the given key.
	 * 
	 * @param key
	 *            {@link SecretKey} used for encryption
	 */

	public TripleDESCipher(SecretKey key) {
		this.key = key;
	}
	
	/**
	 * Creates a TRIPLE DES encrypter/decrypter from the raw key bytes.
	 * 
	 * 
	 * @param key
	 *            bytes of the DESede key used for encryption
	 */
	public TripleDESCipher(byte[] key) throws Exception {
		this(new SecretKeySpec(key, "DESede"));
	}

	/**
	 * A new Cipher is created on each call, so calls never share Cipher state.
	 */
	public byte[] encrypt(byte[] text) throws Exception {

		Cipher ecipher;

		// Crear el cifrador

		ecipher = Cipher.getInstance(TRANSFORMATION+ padding);

		// Inicializar el cifrador con la llave
		ecipher.init(Cipher.ENCRYPT_MODE, key);

		// Cifrar el texto
		return ecipher.doFinal(text);
	}

	public byte[] decrypt(byte[] encrypted) throws Exception {

		Cipher dcipher;

		// Crear el cifrador

		dcipher = Cipher.getInstance(TRANSFORMATION+ padding);

		// Inicializar el cifrador con la llave
		dcipher.init(Cipher.DECRYPT_MODE, key);

		return dcipher.doFinal(encrypted);
	}

	public String getPadding() {
		return padding;
	}

	/**
	 * With "NoPadding" the input length must be a multiple of 8 bytes. PinblockCipher sets this
	 * for single 8-byte blocks.
	 */
	public void setPadding(String padding) {
		this.padding = padding;
	}

}
