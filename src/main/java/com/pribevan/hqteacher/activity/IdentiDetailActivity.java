/*
 * Shows the identity layout, with no data loading or widget wiring of its own in any setup step.
 */
package com.pribevan.hqteacher.activity;

import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;

/**
 * 主页身份验证模块的扫码过程  流程框架
 * 
 */
public class IdentiDetailActivity extends  BaseFragmentActivity {

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_identity);
	}

	@Override
	protected void initWidgetActions() {
		
	}

}
