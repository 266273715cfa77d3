package com.pribevan.hqteacher.bean;

/**
 * Login request parameters that add a login type, account and password, each a string, on top of
 * the fields inherited from BaseRequestParams.
 */
public class LoginType extends BaseRequestParams {
	private String logintype;
	private String account;
	private String password;

	public String getLogintype() {
		return logintype;
	}

	public void setLogintype(String logintype) {
		this.logintype = logintype;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
