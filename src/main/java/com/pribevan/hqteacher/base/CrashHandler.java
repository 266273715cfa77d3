/*
 * Only stores the three values it is given. activityList is the caller's own list object, so later
 * additions and removals by the caller show through it.
 */
package com.pribevan.hqteacher.base;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * Holds what a crash report needs: the context, the live activity list and the screen to return
 * to.
 */
public class CrashHandler {
	private final Context context;
	private final List<Activity> activityList;
	private final Class<?> restartActivity;

	public CrashHandler(Context context, List<Activity> activityList, Class<?> restartActivity) {
		this.context = context;
		this.activityList = activityList;
		this.restartActivity = restartActivity;
	}
}
