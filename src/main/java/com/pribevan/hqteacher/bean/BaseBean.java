package com.pribevan.hqteacher.bean;

/**
 * Holds the current user's profile fields as strings. BaseApplaction creates an empty instance at
 * startup and replaces it through setBaseBean, so every field is null until filled.
 */
public class BaseBean {
	private static final String TAG = BaseBean.class.getSimpleName();
	private String sex;
	private String depart;
	private String profesname;
	private String username;
	private String studentinfostate;
	private String studentid;
	/**
	 * SusheKeyDetail.updateState sends this as teacherid, so it should be set before that screen
	 * confirms a key handover.
	 */
	private String token;

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDepart() {
		return depart;
	}

	public void setDepart(String depart) {
		this.depart = depart;
	}

	public String getProfesname() {
		return profesname;
	}

	public void setProfesname(String profesname) {
		this.profesname = profesname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getStudentinfostate() {
		return studentinfostate;
	}

	public void setStudentinfostate(String studentinfostate) {
		this.studentinfostate = studentinfostate;
	}

	public String getStudentid() {
		return studentid;
	}

	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}

	public static String getTag() {
		return TAG;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
