package com.pribevan.hqteacher.bean;

/**
 * Holds one fee item from a student's payment query: item name, amount due, item code, amount
 * paid, and the charge year with its code, all as strings.
 */
public class PayMentDao {
	private String payproject;// 缴费项目
	private String payableamount;// 应缴金额
	/**
	 * SusheKeyDetail.initTextView uses only rows whose code equals the string 02 and shows them as
	 * the accommodation fee.
	 */
	private String paynum;// 缴费项目代码
	/**
	 * Compared as text with payableamount to decide whether the paid amount is greyed out.
	 */
	private String payedamount;
	private String chargeyearnum;
	private String chargeyear;

	public String getPaynum() {
		return paynum;
	}

	public void setPaynum(String paynum) {
		this.paynum = paynum;
	}

	public String getChargeyear() {
		return chargeyear;
	}

	public void setChargeyear(String chargeyear) {
		this.chargeyear = chargeyear;
	}

	public String getChargeyearnum() {
		return chargeyearnum;
	}

	public void setChargeyearnum(String chargeyearnum) {
		this.chargeyearnum = chargeyearnum;
	}

	public String getPayableamount() {
		return payableamount;
	}

	public void setPayableamount(String payableamount) {
		this.payableamount = payableamount;
	}

	public String getPayedamount() {
		return payedamount;
	}

	public void setPayedamount(String payedamount) {
		this.payedamount = payedamount;
	}

	public String getPayproject() {
		return payproject;
	}

	public void setPayproject(String payproject) {
		this.payproject = payproject;
	}
}
