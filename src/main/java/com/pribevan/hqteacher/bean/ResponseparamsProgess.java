/*
 * Response bean pairing one student's StudentDao with a list of AllLimitDao entries. Both
 * references are stored and returned as given, so null or shared lists pass through.
 */
package com.pribevan.hqteacher.bean;

import java.util.List;

public class ResponseparamsProgess extends BaseResponseParams{

	private StudentDao studentinfo;
	/**
	 * The list is exposed directly, so callers can change its contents.
	 */
	private List<AllLimitDao> reportprocesslist;
	
	public StudentDao getStudentinfo() {
		return studentinfo;
	}
	public void setStudentinfo(StudentDao studentinfo) {
		this.studentinfo = studentinfo;
	}
	public List<AllLimitDao> getReportprocesslist() {
		return reportprocesslist;
	}
	public void setReportprocesslist(List<AllLimitDao> reportprocesslist) {
		this.reportprocesslist = reportprocesslist;
	}
	
	
}
