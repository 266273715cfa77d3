package com.pribevan.hqteacher.bean;

/**
 * Request parameters carrying the login type on top of the shared request fields.
 */
public class LoginType extends BaseRequestParams {
	private String logintype;

	public String getLogintype() {
		return logintype;
	}

	public void setLogintype(String logintype) {
		this.logintype = logintype;
	}
}
