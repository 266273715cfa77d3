/*
 * Thin wrappers over android.util.Log with a fixed tag; o, i and e are silenced when release is
 * true, while z always logs.
 */
package com.pribevan.hqshcool.utils;

import android.util.Log;

public class CLog {
	static boolean release = false;//release 发布
	static String tag = "pribevan";
	public static void o(String o){
		if(!release)
			Log.i(tag, o);
	}
	public static void i(String s,Object... key){
		if(!release){
			String out = String.format(s, key);
			// Formatted messages containing PROGRESS are dropped.
			if(out.indexOf("PROGRESS") >= 0)
				return;
			Log.i(tag, out);
		}
	}
	public static void e(String s,Object... key){
		if(!release)
			Log.e(tag, String.format(s, key));
	}
	public static void z(String s,Object... key){
		
			Log.i(tag, String.format(s, key));
	}
}
