/*
 * Plain answer holder with no logic beyond getters and setters. It inherits respcode and respmsg
 * and adds the student and card details as Strings, each null when the answer leaves it out. When
 * it is filled through Gson by field name, as the other answer beans here are, a field gets a
 * value only if its name matches the answer's key exactly. Renaming a field, or changing its case,
 * makes it silently stay null.
 */
package com.pribevan.hqteacher.bean;

/**
 * 电话卡查询返回实体
 */
public class ResponseParamsPhonecard extends BaseResponseParams {
	private String phonenum;
	private String srctype;
	private String name;
	private String studyyear;
	private String profesname;
	private String studentno;
	private String state;
	/**
	 * checktime and state hold the text exactly as sent; nothing here parses or validates them.
	 */
	private String checktime;
	private String admittednoticeno;
	private String departname;
	private String classname;
	private String cardno;

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public String getSrctype() {
		return srctype;
	}

	public void setSrctype(String srctype) {
		this.srctype = srctype;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStudyyear() {
		return studyyear;
	}

	public void setStudyyear(String studyyear) {
		this.studyyear = studyyear;
	}

	public String getProfesname() {
		return profesname;
	}

	public void setProfesname(String profesname) {
		this.profesname = profesname;
	}

	public String getStudentno() {
		return studentno;
	}

	public void setStudentno(String studentno) {
		this.studentno = studentno;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getChecktime() {
		return checktime;
	}

	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}

	public String getAdmittednoticeno() {
		return admittednoticeno;
	}

	public void setAdmittednoticeno(String admittednoticeno) {
		this.admittednoticeno = admittednoticeno;
	}

	public String getDepartname() {
		return departname;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}
}
