package br.com.elnoza.core.web.application.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * Cifra textos com DES (bytes UTF-8) e devolve o resultado em Base64.
 */
public class DesEncrypter {

	private final Cipher ecipher;

	public DesEncrypter(final SecretKey key) throws GeneralSecurityException {
		ecipher = Cipher.getInstance("DES");
		ecipher.init(Cipher.ENCRYPT_MODE, key);
	}

	public String encrypt(final String str) throws GeneralSecurityException {
		return Base64.getEncoder().encodeToString(ecipher.doFinal(str.getBytes(StandardCharsets.UTF_8)));
	}
}
