/*
 * Checks that Des3Encry round-trips mixed ASCII and Chinese text through hex. It also checks the
 * failure paths: PayEncrypt throws EncException, while Des3Encry returns null.
 */
package com.pribevan.hqshcool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** 3DES with the app key, cipher text as hex, and its failure paths. */
public class Des3EncryTest {

	@Test
	public void encryptThenDecryptGivesTextBack() {
		Des3Encry des = new Des3Encry();
		String text = "teacher01:123456 王老师";
		String crypt = des.getEncryptDES(text);
		assertNotEquals(text, crypt);
		assertTrue(crypt, crypt.matches("([0-9A-F]{16})+")); // whole 8-byte blocks in hex
		assertEquals(text, des.getDecryptDES(crypt));
	}

	@Test
	public void wrongKeyOrBadCipherTextFails() {
		PayEncrypt pay = new PayEncrypt();
		// A 9-byte key is rejected when the cipher is initialised.
		assertThrows(EncException.class, () -> pay.encryptMode("short-key", "text"));
		// "zz" is not valid hex cipher text, so decryption fails and the failure is wrapped.
		assertThrows(EncException.class, () -> pay.decryptMode("REPLACE_WITH_3DES_KEY_24", "zz"));
		Des3Encry des = new Des3Encry();
		assertNull(des.getDecryptDES("zz"));
		// encryption with the app key only fails on null text, which is then handed back as is
		assertNull(des.getEncryptDES(null));
	}
}
