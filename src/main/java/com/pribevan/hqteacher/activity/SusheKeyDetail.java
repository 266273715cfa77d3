/*
 * Shows one new student's accommodation fee payment and lets the teacher record that the dormitory
 * key was handed over. initData reads the admission notice number, menu id and a payment flag from
 * the Intent. initWidgetActions binds the views and calls searchDetail, and service turns the
 * payFeeQuery reply into text on screen through initTextView. The finish button opens either a
 * one-button notice or a confirm dialog; confirming goes through onClick to updateState, and
 * updateService closes the screen once updateReportProcess answers. searchDetail reads
 * admittednoticeno, so it depends on initData having run first.
 */
package com.pribevan.hqteacher.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.PayMentDao;
import com.pribevan.hqteacher.bean.RequestParamsUpdateState;
import com.pribevan.hqteacher.bean.ResponseparamsPayMent;
import com.google.gson.Gson;

import java.util.List;

/**
 * 宿舍钥匙发放详细页面
 * 
 */
public class SusheKeyDetail extends BaseFragmentActivity implements MyDialog.CallBack {

	private TextView action_bar_title;
	private LinearLayout action_bar_left;
	private ListView listview;
	private Button finish_manage_btn;
	private TextView chuangwei_tv, xinshengname_tv, banji_tv,
			tongzhicode_tv;
	private TextView idcardno_tv, zhusu_tv, zhusuying_tv, zhusushi_tv;
	private LinearLayout zhusu_ll;
	private TableLayout zhusu_tb;
	private MyDialog mydialog;
	/**
	 * Read from the Intent, and set to false when the query returns no payment rows; it decides
	 * which dialog the finish button opens and whether that button is made visible.
	 */
	private boolean islimit;
	/**
	 * menuid must hold a decimal integer, since the confirm path runs Integer.parseInt on it; it
	 * is also the value sent with updateReportProcess.
	 */
	private String menuid,admittednoticeno;

	@Override
	protected void initData() {
		// The extra key is spelled isLimti; the sender must use exactly that key, or the flag
		// stays false.
		islimit = getIntent().getBooleanExtra("isLimti", false);
		menuid = getIntent().getStringExtra("menuid");
		admittednoticeno = getIntent().getStringExtra("admittednoticeno");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_sushekeydetail);
	}

	@Override
	protected void initWidgetActions() {
		action_bar_title = (TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setText("宿舍钥匙发放");
		action_bar_left = (LinearLayout) findViewById(R.id.action_bar_left);
		finish_manage_btn = (Button) findViewById(R.id.finish_manage_btn);
		chuangwei_tv = (TextView) findViewById(R.id.chuangwei_tv);
		xinshengname_tv = (TextView) findViewById(R.id.xinshengname_tv);
		banji_tv = (TextView) findViewById(R.id.banji_tv);
		tongzhicode_tv = (TextView) findViewById(R.id.tongzhicode_tv);
		idcardno_tv = (TextView) findViewById(R.id.idcardno_tv);
		zhusu_tv = (TextView) findViewById(R.id.zhusu_tv);
		zhusuying_tv = (TextView) findViewById(R.id.zhusuying_tv);
		zhusushi_tv = (TextView) findViewById(R.id.zhusushi_tv);
		zhusu_ll = (LinearLayout) findViewById(R.id.zhusu_ll);
		zhusu_tb = (TableLayout) findViewById(R.id.zhusu_tb);
		
		action_bar_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		finish_manage_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!islimit) {
					mydialogOne("该新生尚未缴纳住宿费，暂时无法发放宿舍钥匙");
				}else {
					// menuid is also passed as the dialog type, but the update itself always sends
					// the menuid field.
					mydialoged("确认该新生已经领取缴费发票？", Integer.parseInt(menuid));
				}
			}
		});
		searchDetail();
	}

	NetService service = new NetService() {
		@Override
		public void onErrors(String message) {
			super.onErrors(message);
		}

		@Override
		public void onFail(String msg, String msgCode) {
			super.onFail(msg, msgCode);
		}

		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			Log.d("老师", respJson);
			ResponseparamsPayMent response = new Gson().fromJson(respJson,
					ResponseparamsPayMent.class);
			chuangwei_tv.setText(response.getBeninfo());
			xinshengname_tv.setText(response.getName()+"（"+response.getStudyyear()+"）");
			banji_tv.setText(response.getDepartname()+response.getProfesname()+response.getClassname());
			tongzhicode_tv.setText(response.getAdmittednoticeno());
			idcardno_tv.setText(response.getCardno());
			// With no rows, the flag is cleared so a later button press shows the not-paid notice,
			// and the button's visibility is left as the layout set it.
			if (response.getPayQureyList() == null
					|| response.getPayQureyList().size() == 0) {
				islimit=false;
				mydialogOne("未查询到该学生的缴费信息");
			}else {
				// The button appears only when the Intent flag is true and at least one row came
				// back.
				if (islimit) {
					finish_manage_btn.setVisibility(View.VISIBLE);
				}
				initTextView(response.getPayQureyList());
			}
		}
	};
	
	NetService updateService = new NetService() {
		@Override
		public void onErrors(String message) {
			super.onErrors(message);
		}

		@Override
		public void onFail(String msg, String msgCode) {
			super.onFail(msg, msgCode);
		}

		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			// The screen closes as soon as the update call answers; the reply body is not
			// inspected.
			finish();
		}
	};

	public void searchDetail() {
		RequestParamsUpdateState request=new RequestParamsUpdateState();
		request.setAdmittednoticeno(admittednoticeno);
		request.setSignature(SignatureUtil.doSign("", request));
		service.reqServer("reportdetail", "payFeeQuery", request, this);
	}

	// 显示住宿费（paynum 为 02）的应缴与实缴金额，两者相等时置灰实缴金额
	public void initTextView(List<PayMentDao> resList) {
			// Rows are scanned in order and only paynum 02 is used, so if several rows carry 02
			// the last one's text wins. Once the paid view is disabled, nothing here enables it
			// again. The amounts are compared as text, so 100 and 100.00 count as different and
			// the view stays enabled.
			for (int i = 0; i < resList.size(); i++) {
				PayMentDao dao=resList.get(i);
				if (TextUtils.equals("02", dao.getPaynum())) {
					zhusu_tv.setText(dao.getPayproject()+"（"+dao.getChargeyear()+"）");
					zhusuying_tv.setText(dao.getPayableamount());
					zhusushi_tv.setText(dao.getPayedamount());
					if (TextUtils.equals(dao.getPayableamount(), dao.getPayedamount())) {
						zhusushi_tv.setEnabled(false);
					}
				}
			}
	}
	
	public void updateState(String menuId) {
		RequestParamsUpdateState requeststate=new RequestParamsUpdateState();
		requeststate.setAdmittednoticeno(admittednoticeno);
		requeststate.setMenu_id(menuId);
		requeststate.setReqType("APP");
		// The teacherid field carries the session token from the application's BaseBean.
		requeststate.setTeacherid(app.getBaseBean().getToken());
		requeststate.setSignature(SignatureUtil.doSign("", requeststate));
		updateService.reqServer("teacher", "updateReportProcess", requeststate, this);
	}

	public void mydialoged(String content,int type) {
		mydialog = MyDialog.getDialog(this, true);
		mydialog.setOnClick(this);
		mydialog.show(content, "取消", "确定",type);
	}

	@Override
	public void onClick(int type) {
		// -1 closes the screen; any other type runs updateState.
		if (type==-1) {
			finish();
		}else {
			updateState(menuid);
		}
	}

	public void mydialogOne(String content) {
		mydialog = MyDialog.getDialog(this, true);
		mydialog.setOnClick(this);
		mydialog.show(content, "返回");
	}
}
