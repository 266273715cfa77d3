/*
 * Request bean holding only an admission-ticket number, stored and returned unchecked by its
 * accessors.
 */
package com.pribevan.hqteacher.bean;

public class RequestparamsProgess extends BaseRequestParams{
	private String admittednoticeno;//准考证号

	public String getAdmittednoticeno() {
		return admittednoticeno;
	}

	public void setAdmittednoticeno(String admittednoticeno) {
		this.admittednoticeno = admittednoticeno;
	}
 
	
}
