/*
 * Checks SignatureUtil and NetParams.signToken against an MD5 computed here over the expected
 * sorted text. Any change to how fields are chosen, ordered or joined breaks these tests.
 */
package com.pribevan.hqshcool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pribevan.hqshcool.client.NetParams;
import com.pribevan.hqteacher.bean.PayDao;
import com.pribevan.hqteacher.bean.RequestParamsUpdateState;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;

/** A request's signature is the md5 of its sorted, non-null String fields. */
public class SigningTest {
	/**
	 * The expected join holds only the four String fields set in request(), sorted by name.
	 */
	private static final String FIELDS = "admittednoticeno=2024001&menu_id=5&reqType=1&teacherid=T01";

	private static RequestParamsUpdateState request() {
		RequestParamsUpdateState req = new RequestParamsUpdateState();
		req.setTeacherid("T01");
		req.setReqType("1");
		req.setMenu_id("5");
		req.setAdmittednoticeno("2024001");
		req.setPrivateupdatepaylist(Collections.singletonList(new PayDao())); // not a String: left out
		req.setSignature("stale"); // never signed
		return req;
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		// %032x keeps leading zero nibbles, so the digest is always 32 lowercase hex characters.
		// assertHex ignores case.
		return String.format("%032x", new BigInteger(1, digest));
	}

	private static void assertHex(String expected, String actual) {
		assertTrue(expected + " vs " + actual, expected.equalsIgnoreCase(actual));
	}

	@Test
	public void doSignHashesSortedStringFieldsAndKey() throws Exception {
		assertHex(md5(FIELDS), SignatureUtil.doSign("", request()));
		// key sorts between admittednoticeno and menu_id, so it lands second.
		assertHex(md5("admittednoticeno=2024001&key=K9&menu_id=5&reqType=1&teacherid=T01"),
				SignatureUtil.doSign("K9", request()));
	}

	@Test
	public void signTokenSetsSignatureOverFieldsAndToken() throws Exception {
		RequestParamsUpdateState req = request();
		req.setToken("TK-teacher01-7f3a");
		NetParams.signToken(req);
		// token sorts after teacherid, so it is appended last.
		String expected = md5(FIELDS + "&token=TK-teacher01-7f3a");
		assertHex(expected, req.getSignature());
		// A null key adds nothing and the stored signature is skipped, so re-signing the signed
		// request gives the same value.
		assertEquals(req.getSignature(), SignatureUtil.doSign(null, req)); // own signature not signed
	}
}
