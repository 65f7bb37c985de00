package br.com.elnoza.core.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checksum MD5 de um conjunto de bytes, em hexadecimal minúsculo.
 */
public class MD5 {

	private MessageDigest digest;

	private byte[] hash;

	public void Init() {
		try {
			digest = MessageDigest.getInstance("MD5");
			hash = null;
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void Update(final byte[] bytes) {
		digest.update(bytes);
	}

	public String asHex() {
		if (hash == null) {
			hash = digest.digest();
		}
		final StringBuilder sb = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString();
	}
}
