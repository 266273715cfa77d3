/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as a hex string via
 * ByteArrayUtil.
 */
package com.pribevan.hqshcool.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PaySign {

	private static final String TAG = PaySign.class.getSimpleName();

	/**
	 * md5签名方法 
	 * 
	 * @param value
	 * @return
	 */
	public static String md5(String value)
	{
		String ret = null;
		MessageDigest md5 = null;
		try
		{
			md5 = MessageDigest.getInstance("MD5");
		}
		catch (NoSuchAlgorithmException e)
		{	
			// Returns null rather than throwing when MD5 is unavailable or UTF-8 is unsupported.
			return ret;
		}
		
		byte[] tmp = null;
		try
		{
			tmp = value.getBytes("utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return ret;
		}
		
		byte[] dig = md5.digest(tmp);
		ret = ByteArrayUtil.byteArray2HexString(dig);
		return ret;
	}


}
