package com.pribevan.hqteacher.bean;

/**
 * Holds five string fields for one operation record: a state, who performed it, when, its result
 * and a menu id. Each is read and written through plain getters and setters, and every field is
 * null until set.
 */
public class AllLimitDao {

	private String state;
	private String guidestroper;// 操作人员
	private String guidestrtime;// 操作时间
	private String isguidestr;// 操作结果
	private String menu_id;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getGuidestroper() {
		return guidestroper;
	}

	public void setGuidestroper(String guidestroper) {
		this.guidestroper = guidestroper;
	}

	public String getGuidestrtime() {
		return guidestrtime;
	}

	public void setGuidestrtime(String guidestrtime) {
		this.guidestrtime = guidestrtime;
	}

	public String getIsguidestr() {
		return isguidestr;
	}

	public void setIsguidestr(String isguidestr) {
		this.isguidestr = isguidestr;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

}
