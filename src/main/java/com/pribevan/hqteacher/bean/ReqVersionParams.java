/*
 * Plain request bean with no logic. All four fields are Strings, so SignManger signs each non-null
 * one together with the inherited token, in the sorted order appenname, apptype, appversion,
 * ostype, token.
 */
package com.pribevan.hqteacher.bean;

/**
 * 版本查询请求
 */
public class ReqVersionParams extends BaseRequestParams {
	private String appenname;
	private String apptype;
	private String appversion;
	private String ostype;

	public String getAppenname() {
		return appenname;
	}

	public void setAppenname(String appenname) {
		this.appenname = appenname;
	}

	public String getApptype() {
		return apptype;
	}

	public void setApptype(String apptype) {
		this.apptype = apptype;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getOstype() {
		return ostype;
	}

	public void setOstype(String ostype) {
		this.ostype = ostype;
	}
}
