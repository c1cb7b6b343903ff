package com.zalrelia.tools.encryption.cipher;

import com.zalrelia.tools.encryption.encoder.HexadecimalEncoder;
import com.zalrelia.tools.encryption.util.BinaryOperationsUtil;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Clase que implementa la logica para generar un Pinblock que puede ser cambiada y adaptada
 * para generar pinblocks segun las especificaciones de un Banco.
 * El orden de los eventos es el siguiente: 
 * 
 * 1) Formatear el pinblock de acuerdo a las especificaciones de un Banco.
 * 2) Formatear la cuenta de accuerdo a las especificaciones de un Banco
 * 3) Alinear el pinblock
 * 4) Alinear la cuenta
 * 5) Hacer el XOR de los dos elementos anteriores
 * 6) Cifrar con 3DES
 * 
 * Algunas veces se puede reducir o aumentar la cantidad de caracteres 
 * que tiene una cuenta para agregar caracteres  en el espacio generado 
 * por el padding o para quitar el exceso de caracteres de la cadena.
 * 
 * 
 */
public abstract class PinblockCipher {

	protected SecretKey key;

	public PinblockCipher(SecretKey key) {
		this.key = key;

	}

	/**
	 * Instacia del objeto a partir de la llave AES que se usa en el PINBlock
	 * proveída.
	 * 
	 * @param key
	 *            Llave que será utilizada para el cifrado.
	 * @throws Exception
	 */
	public PinblockCipher(byte[] key) throws Exception {
		this(new SecretKeySpec(key, "AES"));
	}

	/**
	 * Formats the pin and account, XORs them and encrypts the result. The key goes to
	 * TripleDESCipher, so it must be a DESede key.
	 */
	public byte[] encrypt(String pin, String account) throws Exception {

		// 1) Formatear el pin
		String formattedPin = formatPin(pin);

		// 2) Formatear la cuenta de acuerdo con el banco
		String formattedAccount = formatAccount(account);

		// 3) Convertir a binario el Pin y la cuenta
		byte[] pinBytes = HexadecimalEncoder.decodeHex(formattedPin);

		// Both strings must decode to the same length. In the Bancolombia format each is 16 hex
		// digits, giving 8 bytes, one 3DES block.
		byte[] accountBytes = HexadecimalEncoder.decodeHex(formattedAccount);

		// 4) Aplicar el XOR para realizar el alineamiento
		byte[] xored = BinaryOperationsUtil.xor(pinBytes, accountBytes);

		// 5) Cifrar con 3DES

		TripleDESCipher cipher = new TripleDESCipher(key);
		// cifrar sin padding
		cipher.setPadding("NoPadding");
		// Under NoPadding the cipher only accepts multiples of 8 bytes and returns the same
		// length, so a 16-digit pair yields an 8-byte pin block.
		return cipher.encrypt(xored);

	}

	public abstract String formatPin(String pin);

	public abstract String formatAccount(String account);

	/**
	 * Realiza la extraccion del PIN de un arreglo de bytes obtenido despues del
	 * alineamiento y extraccion del SEED.
	 * 
	 * @param pin
	 * @return
	 */
	public abstract String parsePin(byte[] pin);

	/**
	 * Descifra un pin segun el formato.
	 * 
	 * @param pinblock
	 * @param account
	 * @return
	 * @throws Exception
	 */
	public String decrypt(byte[] pinblock, String account) throws Exception {
		TripleDESCipher cipher = new TripleDESCipher(key);

		// descifrar sin padding
		cipher.setPadding("NoPadding");
		// The pinblock must be a multiple of 8 bytes, because no padding is removed.
		byte[] pinblockDec = cipher.decrypt(pinblock);

		// Aplicar el XOR con la cuenta para recuperar el SCRAMBLE SEED
		String formattedAccount = formatAccount(account);

		// 1.3) Convertir a binario la cuenta
		byte[] accountBytes = HexadecimalEncoder.decodeHex(formattedAccount);

		// 1.4) Aplicar el XOR para realizar el alineamiento
		byte[] xored = BinaryOperationsUtil.xor(accountBytes, pinblockDec);

		// Extraer el pin
		return parsePin(xored);

	}

}
