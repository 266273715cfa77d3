/*
 * Walks the request's whole class chain, so inherited fields such as token are signed too. It
 * fills the caller's own TreeMap, and the map's key order, not declaration order, fixes the join
 * order. Entries the caller already put in, such as key, are merged in, and a field with the same
 * name overwrites them. For the test request the text hashed is
 * admittednoticeno=2024001&menu_id=5&reqType=1&teacherid=T01.
 */
package com.pribevan.hqshcool.utils;

import com.pribevan.hqteacher.bean.BaseRequestParams;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * 签名: every non-null String field of the request but signature goes into the map, the map is
 * joined in key order as name=value with "&", and the md5 of that is the signature.
 */
public class SignManger {

	public static String sign(TreeMap<String, String> treeMap, BaseRequestParams req) {
		for (Class<?> c = req.getClass(); c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getType() != String.class || "signature".equals(field.getName())
						|| Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				try {
					Object value = field.get(req);
					if (value != null) {
						treeMap.put(field.getName(), (String) value);
					}
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : treeMap.entrySet()) {
			// Entries the caller supplied may hold null; they are left out, so no "name=null" pair
			// appears.
			if (entry.getValue() == null) {
				continue;
			}
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return PaySign.md5(text.toString());
	}
}
