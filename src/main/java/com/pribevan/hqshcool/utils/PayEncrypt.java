/*
 * Encrypts UTF-8 text with DESede and returns it as uppercase hex through ByteArrayUtil;
 * decryption reverses both steps. Every failure, from key to padding, is wrapped in EncException.
 */
package com.pribevan.hqshcool.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede) with a 24-character key; the cipher text travels as hex.
 */
public class PayEncrypt {
	private static final String ALGORITHM = "DESede";

	public String encryptMode(String key, String text) throws EncException {
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
			return ByteArrayUtil.byteArray2HexString(out);
		} catch (Exception e) {
			throw new EncException(e);
		}
	}

	public String decryptMode(String key, String hex) throws EncException {
		try {
			// Two hex characters make one byte, high nibble first, so "3F" gives 0x3F. An odd
			// final character is ignored.
			byte[] in = new byte[hex.length() / 2];
			for (int i = 0; i < in.length; i++) {
				in[i] = (byte) (ByteUtil.hexChar2Byte(hex.charAt(i * 2)) << 4
						| ByteUtil.hexChar2Byte(hex.charAt(i * 2 + 1)));
			}
			return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(in), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new EncException(e);
		}
	}

	/**
	 * A fresh Cipher per call keeps no state between calls, and it uses the provider's default
	 * mode and padding. The key's UTF-8 bytes are used directly, so a key the provider rejects,
	 * such as the test's 9-byte one, fails here.
	 */
	private Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
		return cipher;
	}
}
