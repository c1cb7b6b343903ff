package com.zalrelia.tools.encryption.cipher;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Clase que implementa el algoritmo de cifrado AES en el modo CBC con PKCS5
 * Padding y concatena un vector de inicializacion en la primera porcion del
 * texto encriptado.
 * 
 */
public class AESCipher {

	private SecretKey key;
	/**
	 * Equals the AES block size, so the IV fills exactly the first block of the output and decrypt
	 * can cut it off at a fixed offset.
	 */
	private static final int IV_LENGTH = 16;

	/**
	 * La forma de la transformación cifrado es "algoritmo/modo/padding" o
	 * "algoritmo". Para encriptación por bloques como DES, AES, se recomienda utilizar transformaciones completas,
	 * por ejemplo "AES/CBC/PKCS5Padding". Si no se especifica el modo o padding,
	 * se toman los predeterminados por el proveedor.
	 */
	String algorithm = "AES/CBC/";
	/**
	 * This is joined to algorithm on every call, so data must be decrypted with the same padding
	 * it was encrypted with. With NoPadding the input length must be a multiple of 16 bytes.
	 */
	String padding = "PKCS5Padding";

	/**
	 * El nombre del proveedor. El proveedor debe estar previamente instalado en
	 * el jvm.
	 */
	String provider = null;

	/**
	 * Instacia del objeto a partir de la llave AES proveída.
	 * 
	 * @param key
	 *            Llave que será utilizada para el cifrado.
	 */
	public AESCipher(SecretKey key) {
		this.key = key;
	}

	/**
	 * Instacia del objeto a partir de la llave AES proveída.
	 * 
	 * @param key
	 *            Llave que será utilizada para el cifrado.
	 * @throws Exception
	 */
	public AESCipher(byte[] key) throws Exception {
		this(new SecretKeySpec(key, "AES"));
	}

	/**
	 * Encripta el texto plano proporcionado.
	 * 
	 * 
	 * @param text
	 *            Texto plano que será encriptado.
	 * @return arreglo de bytes con el texto cifrado.
	 * @throws Exception
	 */
	public byte[] encrypt(byte[] text) throws Exception {

		byte[] rand = new byte[IV_LENGTH];
		// A fresh random IV on every call, so encrypting the same text twice gives different
		// output.
		SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
		random.nextBytes(rand);
		IvParameterSpec iv = new IvParameterSpec(rand);
		Cipher ecipher = null;

		// Crear el cifrador
		if (provider == null) {
			ecipher = Cipher.getInstance(algorithm + padding);
		} else {
			ecipher = Cipher.getInstance(algorithm + padding, provider);
		}

		// Inicializar el cifrador con la llave
		ecipher.init(Cipher.ENCRYPT_MODE, key, iv);

		// Cifrar el texto
		byte[] encrypted = ecipher.doFinal(text);

		// Concatenar el vector de inicializacion al inicio del texto cifrado
		return getCompleteText(ecipher.getIV(), encrypted);
	}

	/**
	 * Output layout is the IV followed by the ciphertext. A 20-byte text pads to 32 bytes, giving
	 * 48 bytes in total.
	 */
	private byte[] getCompleteText(byte[] iv, byte[] textBytes) {
		byte[] complete = new byte[textBytes.length + iv.length];

		System.arraycopy(iv, 0, complete, 0, iv.length);
		System.arraycopy(textBytes, 0, complete, iv.length, textBytes.length);

		return complete;
	}

	/**
	 * Codifica el texto plano proporcionado. Este método encripta una cadena de
	 * caracteres utilizando el algoritmo AES, el cual es una envoltura al
	 * método public byte[] {@link #encrypt(byte[])}
	 * 
	 * 
	 * @param text
	 *            Texto que será encriptado
	 * @return arreglo de bytes con el texto cifrado.
	 * @throws Exception
	 */
	public byte[] encrypt(String text) throws Exception {
		// getBytes() uses the JVM default charset, so the decrypting side must decode with that
		// same charset.
		return this.encrypt(text.getBytes());
	}

	/**
	 * Decodifica el texto cifrado proporcionado.
	 * 
	 * 
	 * @param encrypted
	 *            Texto encriptado que será decodificado
	 * @return arreglo de bytes con el texto desencriptado cifrado.
	 * @throws Exception
	 */
	public byte[] decrypt(byte[] encrypted) throws Exception {

		byte[] iv = new byte[IV_LENGTH];
		// Input shorter than 16 bytes makes this copy throw before any decryption.
		System.arraycopy(encrypted, 0, iv, 0, IV_LENGTH);
		IvParameterSpec ivspec = new IvParameterSpec(iv);
		Cipher dcipher = null;

		// Crear el cifrador
		if (provider == null) {
			dcipher = Cipher.getInstance(algorithm + padding);
		} else {
			dcipher = Cipher.getInstance(algorithm + padding, provider);
		}

		// Inicializar el descifrador con la llave
		dcipher.init(Cipher.DECRYPT_MODE, key, ivspec);

		// Descifrar el texto
		byte[] original = dcipher.doFinal(encrypted);

		// retornar solo el texto original
		byte[] destino = new byte[original.length - IV_LENGTH];
		// The whole buffer, IV included, was decrypted using the IV as chaining value. In CBC each
		// plaintext block depends only on its own ciphertext block and the previous one, so every
		// block after the first comes out right. The first 16 bytes come from decrypting the IV
		// itself and are dropped here.
		System.arraycopy(original, IV_LENGTH, destino, 0, original.length - IV_LENGTH);

		return destino;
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

	public SecretKey getKey() {
		return key;
	}

	public void setKey(SecretKey key) {
		this.key = key;
	}

}
