package com.pribevan.hqteacher.bean;

/**
 * Holds a fee item code and the amount already paid for it, both as strings.
 */
public class PayDao {

	private String payedamount;// 已缴金额
	private String paynum;// 缴费项目代码

	public String getPayedamount() {
		return payedamount;
	}

	public void setPayedamount(String payedamount) {
		this.payedamount = payedamount;
	}

	public String getPaynum() {
		return paynum;
	}

	public void setPaynum(String paynum) {
		this.paynum = paynum;
	}
}
