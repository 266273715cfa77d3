/*
 * Starts a fresh map on every call, so a key from one signing never carries into the next.
 */
package com.pribevan.hqshcool.utils;

import com.pribevan.hqteacher.bean.BaseRequestParams;

import java.util.TreeMap;

/**
 * Signs a request through SignManger; a non-empty key is signed with it as "key".
 */
public class SignatureUtil {

	public static String doSign(String key, Object request) {
		TreeMap<String, String> treeMap = new TreeMap<String, String>();
		// A null key and an empty key both sign the fields alone.
		if (key != null && key.length() > 0) {
			treeMap.put("key", key);
		}
		return SignManger.sign(treeMap, (BaseRequestParams) request);
	}
}
