/*
 * Response bean for a check-in result, holding one student's details: beninfo, class, name,
 * admission-ticket number, ID card number, student number, profesname, intime, studyyear and
 * departname. All ten fields are Strings with plain getters and setters that do no validation or
 * formatting, so each field stays null until its setter runs.
 */
package com.pribevan.hqteacher.bean;

/**
 * 检录返回实体
 */
public class ResponseParamsCheckIn extends BaseResponseParams{
	private String beninfo;
	private String classname;//班级
	private String name;
	private String admittednoticeno;//准考证号
	/**
	 * The getter returns this identity number in full, and no masking is applied here.
	 */
	private String cardno;//身份证号
	private String studentno;//学号
	private String profesname;
	/**
	 * Stored as text, and no date or time format is enforced.
	 */
	private String intime;
	private String studyyear;
	private String departname;
	

	
	public String getDepartname() {
		return departname;
	}
	public void setDepartname(String departname) {
		this.departname = departname;
	}
	public String getStudyyear() {
		return studyyear;
	}
	public void setStudyyear(String studyyear) {
		this.studyyear = studyyear;
	}
	
	public String getBeninfo() {
		return beninfo;
	}
	public void setBeninfo(String beninfo) {
		this.beninfo = beninfo;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getStudentno() {
		return studentno;
	}
	public void setStudentno(String studentno) {
		this.studentno = studentno;
	}
	public String getProfesname() {
		return profesname;
	}
	public void setProfesname(String profesname) {
		this.profesname = profesname;
	}
	public String getIntime() {
		return intime;
	}
	public void setIntime(String intime) {
		this.intime = intime;
	}
	 
  
	    
}
