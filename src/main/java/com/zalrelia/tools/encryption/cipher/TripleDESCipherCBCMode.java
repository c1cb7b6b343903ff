package com.zalrelia.tools.encryption.cipher;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES encrypter/decrypter in CBC mode
 * 
 */
public class TripleDESCipherCBCMode {

	/**
	 * This is the DESede block size, so the IV fills exactly the first block of the output.
	 */
	private static final int IV_LENGTH = 8; 

	private SecretKey key;

	/**
	 * La forma de la transformación cifrado es "algoritmo/modo/padding" o
	 * "algoritmo". Si no se especifica el modo o padding, se toman los predeterminados por el proveedor.
	 */
	private String padding = "Pkcs5Padding";

	/**
	 * Creates a TRIPLE DES encrypter/decrypter with the given key.
	 * 
	 * @param key
	 *            {@link SecretKey} used for encryption
	 */

	public TripleDESCipherCBCMode(SecretKey key) {
		this.key = key;
	}

	/**
	 * Creates a TRIPLE DES encrypter/decrypter from the raw key bytes.
	 * 
	 * 
	 * @param key
	 *            bytes of the DESede key used for encryption
	 */
	public TripleDESCipherCBCMode(byte[] key) throws Exception {
		this(new SecretKeySpec(key, "DESede"));
	}

	public String getPadding() {
		return padding;
	}

	public void setPadding(String padding) {
		this.padding = padding;
	}

	public byte[] encrypt(byte[] text) throws Exception {
		// A null IV makes encrypt generate a random one.
		return encrypt(text, null);
	}

	public byte[] encrypt(byte[] text, byte[] iv) throws Exception {

		// si no se especifico el vector, generar un vector de inicializacion
		// aleatorio.
		byte[] ivused = iv;
		// A supplied IV must be 8 bytes or init throws. Reusing the same IV with the same key
		// gives equal output for equal text.
		if (iv == null) {
			ivused = new byte[IV_LENGTH];
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			random.nextBytes(ivused);
		}

		IvParameterSpec ivspec = new IvParameterSpec(ivused);
		Cipher ecipher;

		// Crear el cifrador

		ecipher = Cipher.getInstance("DESede/CBC/" + padding);

		// Inicializar el cifrador con la llave
		ecipher.init(Cipher.ENCRYPT_MODE, key, ivspec);

		// Cifrar el texto
		byte[] encrypted = ecipher.doFinal(text);

		// Concatenar el vector de inicializacion al inicio del texto cifrado
		return getCompleteText(ecipher.getIV(), encrypted);
	}

	/**
	 * Output layout is an 8-byte IV followed by the ciphertext. A 10-byte text pads to 16 bytes,
	 * giving 24 bytes in total.
	 */
	private byte[] getCompleteText(byte[] iv, byte[] textBytes) {
		byte[] complete = new byte[textBytes.length + iv.length];

		System.arraycopy(iv, 0, complete, 0, iv.length);
		System.arraycopy(textBytes, 0, complete, iv.length, textBytes.length);

		return complete;
	}

	public byte[] decrypt(byte[] encrypted) throws Exception {

		byte[] iv = new byte[IV_LENGTH];
		// Input shorter than 8 bytes makes this copy throw.
		System.arraycopy(encrypted, 0, iv, 0, IV_LENGTH);
		IvParameterSpec ivspec = new IvParameterSpec(iv);
		Cipher dcipher;

		dcipher = Cipher.getInstance("DESede/CBC/" + padding);

		// Inicializar el cifrador con la llave
		dcipher.init(Cipher.DECRYPT_MODE, key, ivspec);

		// decodificar el buffer
		byte[] original = dcipher.doFinal(encrypted);

		// descartar el primer bloque, que corresponde al vector de inicializacion
		byte[] destino = new byte[original.length - IV_LENGTH];
		// The IV block was decrypted along with the rest. In CBC every later block depends only on
		// itself and the block before it, so those come out right, and only the first 8 bytes are
		// noise.
		System.arraycopy(original, IV_LENGTH, destino, 0, original.length - IV_LENGTH);

		return destino;
	}

}
