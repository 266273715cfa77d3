/*
 * Serializable with a fixed serialVersionUID, so LoginActivity can pass a list of these as an
 * Intent extra.
 */
package com.pribevan.hqteacher.bean;

import java.io.Serializable;

/**
 * One menu the signed-in teacher is permitted to handle.
 */
public class LimitDao implements Serializable {
	private static final long serialVersionUID = 1L;
	private String menu_id;

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}
}
