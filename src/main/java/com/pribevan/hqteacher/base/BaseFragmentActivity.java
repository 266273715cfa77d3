/*
 * Registers every screen with the application on create and unregisters it on destroy.
 */
package com.pribevan.hqteacher.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of every screen: reads its data, sets its view, then binds the widgets, in that order.
 */
public abstract class BaseFragmentActivity extends Activity {

	protected BaseApplaction app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// app is set before the three hooks run, so subclasses can use it in any of them.
		app = (BaseApplaction) getApplication();
		app.addActivity(this);
		initData();
		initView();
		initWidgetActions();
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}

	protected abstract void initData();

	protected abstract void initView();

	protected abstract void initWidgetActions();
}
