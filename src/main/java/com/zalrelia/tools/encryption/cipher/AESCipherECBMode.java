package com.zalrelia.tools.encryption.cipher;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Clase que implementa el algoritmo de cifrado AES en el modo ECB con PKCS5
 * Padding.
 * 
 */
public class AESCipherECBMode {

	private SecretKey key;

	/**
	 * Instacia del objeto a partir de la llave AES proveída.
	 * 
	 * @param key
	 *            Llave que será utilizada para el cifrado.
	 */
	public AESCipherECBMode(SecretKey key) {
		this.key = key;
	}

	/**
	 * Instacia del objeto a partir de la llave AES proveída.
	 * 
	 * @param key
	 *            Llave que será utilizada para el cifrado.
	 * @throws Exception
	 */
	public AESCipherECBMode(byte[] key) throws Exception {
		// SecretKeySpec accepts any length, but init rejects AES keys that are not 16, 24 or 32
		// bytes.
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

		// There is no IV, so the same key and input always give the same output, and equal 16-byte
		// blocks give equal encrypted blocks.
		Cipher ecipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		ecipher.init(Cipher.ENCRYPT_MODE, key);
		// PKCS5 always adds padding: 20 bytes become 32, and exactly 16 bytes also become 32.
		return ecipher.doFinal(text);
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

		Cipher dcipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		dcipher.init(Cipher.DECRYPT_MODE, key);
		return dcipher.doFinal(encrypted);
	}

}
