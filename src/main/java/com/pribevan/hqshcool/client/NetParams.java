/*
 * Signs a request: puts its token into a key-sorted TreeMap, then stores back onto the request the
 * signature that SignManger.sign derives from that map and the request.
 */
package com.pribevan.hqshcool.client;

import com.pribevan.hqshcool.utils.SignManger;
import com.pribevan.hqteacher.bean.BaseRequestParams;

import java.util.TreeMap;

/**
 *  类描述：           请求参数
 */
public class NetParams {

	public static void signToken(BaseRequestParams reqParam) {
		TreeMap<String, String> treeMap = getTreeMap();
		initBaseSignParams(treeMap, reqParam);
		// 得到签名
		reqParam.setSignature(SignManger.sign(treeMap,reqParam));
	}

	public static void initBaseSignParams(TreeMap<String, String> treeMap, BaseRequestParams reqParam) {
		treeMap.put("token", reqParam.getToken());
	}

	private static TreeMap<String, String> getTreeMap() {
		return new TreeMap<String, String>();
	}
	
}
