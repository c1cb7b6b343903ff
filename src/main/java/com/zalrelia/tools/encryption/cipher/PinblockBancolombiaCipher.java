package com.zalrelia.tools.encryption.cipher;

import com.zalrelia.tools.encryption.encoder.HexadecimalEncoder;

import java.security.InvalidParameterException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Clase que implementa la logica para generar un pinblock basado en el
 * formato ISO-0
 * 
 */
public class PinblockBancolombiaCipher extends PinblockCipher {

	/*
	 * Limite por Default de la longitud de la cuenta.
	 */
	static final int ACCOUNT_LENGTH_LIMIT = 12;

	/**
	 * 
	 * @param key
	 *            Llave para el cifrado.
	 */
	public PinblockBancolombiaCipher(SecretKey key) {
		super(key);

	}

	/**
	 * Instacia del objeto a partir de la llave 3DES que se usa en el PINBlock
	 * proveída.
	 * 
	 * @param key
	 *            Llave que será utilizada para el cifrado.
	 * @throws Exception
	 */
	public PinblockBancolombiaCipher(byte[] key) throws Exception {
		super(new SecretKeySpec(key, "DESede"));
	}

	/**
	 * Aplica el formato a la cuenta segun el estandard
	 * 
	 * @param account
	 * @return
	 */
	public String formatAccount(String account) {

		String formattedAccount;

		// Si la cuenta tiene la misma longitud que la limitante
		if (account.length() == ACCOUNT_LENGTH_LIMIT) {
			// Every branch yields 16 hex digits, which is one 8-byte block to XOR with the pin
			// block.
			formattedAccount = "0000" + account;
		}
		// Si la cuenta tiene una longitud menor
		else if (account.length() < ACCOUNT_LENGTH_LIMIT) {
			// Left-pads with zeros to 16 digits: "12345" becomes eleven zeros followed by "12345".
			formattedAccount = "0000000000000000".concat(account).substring(account.length());

		}
		// Si la cuenta tiene una longitud mayor
		else {
			final int extra = account.length() - ACCOUNT_LENGTH_LIMIT;
			// Keeps the rightmost 12 digits. For a 14-digit account the first 2 are dropped.
			formattedAccount = "0000" + account.substring(extra);
		}

		return formattedAccount;
	}

	/**
	 * Aplica el formato al pin segun el estandar.
	 * 
	 * @param pin
	 * @return
	 */
	public String formatPin(String pin) {

		final int pinLength = 4;

		// verificar que el pin cumpla con la longitud reglamentada.
		if (pin.length() != pinLength) {
			throw new InvalidParameterException("Invalid pin lenght");
		}

		// "1234" gives "041234FFFFFFFFFF", which is 16 hex digits, so the substring leaves its
		// length unchanged.
		return "04".concat(pin).concat("FFFFFFFFFF").substring(0, 16);
	}

	public String parsePin(byte[] pin) {

		final String spin = HexadecimalEncoder.encodeHex(pin);
		// Skips the leading "04" and returns the four hex digits that follow, which are the pin.
		return spin.substring(2, 6);
	}

}
