/*
 * Plain holder with no checks. Subclasses such as ResponseParamsLife add per-call fields, and Gson
 * fills them by field name.
 */
package com.pribevan.hqteacher.bean;

/**
 * Fields every answer carries: respcode ("0000" is success) and respmsg.
 */
public class BaseResponseParams {
	private String respcode;
	private String respmsg;

	public String getRespcode() {
		return respcode;
	}

	public void setRespcode(String respcode) {
		this.respcode = respcode;
	}

	public String getRespmsg() {
		return respmsg;
	}

	public void setRespmsg(String respmsg) {
		this.respmsg = respmsg;
	}
}
