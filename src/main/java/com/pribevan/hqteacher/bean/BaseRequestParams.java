/*
 * SignManger reads these fields reflectively from subclasses: token joins the signed text when it
 * is set, while signature is always skipped.
 */
package com.pribevan.hqteacher.bean;

/**
 * Fields every request carries: the session token and the request's signature.
 */
public class BaseRequestParams {
	private String token;
	private String signature;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
}
