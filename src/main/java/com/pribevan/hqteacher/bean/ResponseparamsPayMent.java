/*
 * Answer holder for a payment query. It inherits respcode and respmsg, and adds the student's
 * details as Strings plus a list of PayMentDao rows. Nothing here checks or converts values, and
 * any field absent from the answer stays null.
 */
package com.pribevan.hqteacher.bean;

import java.util.List;

/**
 * 缴费查询返回实体
 */
public class ResponseparamsPayMent extends BaseResponseParams {
	private String beninfo;
	private String name;
	private String studyyear;
	private String departname;
	private String profesname;
	private String classname;
	private String admittednoticeno;
	private String cardno;
	/**
	 * The name payQureyList, spelling included, must match the answer's key for the list to be
	 * filled. When the key is absent the list is null rather than empty, so readers must check it
	 * before iterating.
	 */
	private List<PayMentDao> payQureyList;

	public String getBeninfo() {
		return beninfo;
	}

	public void setBeninfo(String beninfo) {
		this.beninfo = beninfo;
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

	public String getDepartname() {
		return departname;
	}

	public void setDepartname(String departname) {
		this.departname = departname;
	}

	public String getProfesname() {
		return profesname;
	}

	public void setProfesname(String profesname) {
		this.profesname = profesname;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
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

	public List<PayMentDao> getPayQureyList() {
		return payQureyList;
	}

	public void setPayQureyList(List<PayMentDao> payQureyList) {
		this.payQureyList = payQureyList;
	}
}
