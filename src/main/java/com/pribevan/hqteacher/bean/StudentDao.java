/*
 * Plain bean of four String fields with matching getters and setters and no logic. Each field is
 * null until set, and nothing here checks or formats the values, so callers reading it must handle
 * nulls.
 */
package com.pribevan.hqteacher.bean;

/**
 * The student shown on top of the progress screen.
 */
public class StudentDao {
	private String username;
	private String admittednoticeno;
	private String cardno;
	private String info;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAdmittednoticeno() {
		return admittednoticeno;
	}

	public void setAdmittednoticeno(String admittednoticeno) {
		this.admittednoticeno = admittednoticeno;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
