/*
 * Shows a new student's check-in agreement details and lets the teacher confirm that it was
 * signed. initData reads the limit flag, menu id and admission notice number from the intent.
 * initWidgetActions binds the views and sends the ruzhuQuery request, whose response fills the
 * text views and may reveal the confirm button. Pressing that button opens a two-button dialog
 * whose callback comes back to this activity. Any choice other than closing posts
 * updateReportProcess through a second NetService, and a successful reply closes the screen.
 */
package com.pribevan.hqteacher.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.RequestParamsUpdateState;
import com.pribevan.hqteacher.bean.ResponseParamsCheckIn;
import com.google.gson.Gson;

/**
 * 入住协议 内容
 * 
 */
public class CheckinProtocDetail extends BaseFragmentActivity implements
		MyDialog.CallBack {
	/** 动态菜单判断是否限制入住流程的标识位 **/
	private boolean islimit;
	private LinearLayout action_bar_left;
	private TextView action_bar_title;
	/**
	 * admittednoticeno is sent with both requests; menuid is sent as menu_id in the state update
	 * and is also parsed as an int for the dialog type.
	 */
	private String admittednoticeno, menuid;
	/**
	 * Each call to mydialoged or mydialogOne replaces this with a newly obtained dialog.
	 */
	private MyDialog mydialog;

	private TextView bed_tv;
	private TextView stuname_tv;
	private TextView xuejie_tv;
	private TextView major_tv;
	private TextView stu_num_tv;
	private TextView allocated_time_tv;
	private TextView notify_bookno_tv;
	private TextView department_tv;
	private TextView class_tv;
	private TextView idno_tv;
	private Button finish_btn;

	@Override
	protected void initData() {
		// Extra key "isLimti" must match the sender's key exactly; when it is absent the default
		// false keeps the confirm button hidden.
		islimit = getIntent().getBooleanExtra("isLimti", false);
		menuid = getIntent().getStringExtra("menuid");
		admittednoticeno = getIntent().getStringExtra("admittednoticeno");

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_checkinprotocol);
	}

	@Override
	protected void initWidgetActions() {
		action_bar_title = (TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setText("入住协议");
		action_bar_left = (LinearLayout) findViewById(R.id.action_bar_left);
		bed_tv = (TextView) findViewById(R.id.bed_tv);
		stuname_tv = (TextView) findViewById(R.id.stuname_tv);
		xuejie_tv = (TextView) findViewById(R.id.xuejie_tv);
		major_tv = (TextView) findViewById(R.id.major_tv);
		stu_num_tv = (TextView) findViewById(R.id.stu_num_tv);
		allocated_time_tv = (TextView) findViewById(R.id.allocated_time_tv);
		notify_bookno_tv = (TextView) findViewById(R.id.notify_bookno_tv);
		department_tv = (TextView) findViewById(R.id.department_tv);
		class_tv = (TextView) findViewById(R.id.class_tv);
		idno_tv = (TextView) findViewById(R.id.idno_tv);
		finish_btn = (Button) findViewById(R.id.finish_btn);

		action_bar_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finish_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 确认后更新流程状态
				mydialoged("确认该新生已经签署入住协议？", Integer.parseInt(menuid));
			}
		});
		// Called only after every view is bound, so the response handler can write to them.
		searchDetail();

	}

	public void searchDetail() {
		RequestParamsUpdateState request = new RequestParamsUpdateState();
		request.setAdmittednoticeno(admittednoticeno);
		// doSign receives the request after the notice number has been set on it.
		request.setSignature(SignatureUtil.doSign("", request));
		service.reqServer("reportdetail", "ruzhuQuery", request, this);
	}

	public void updateState(String menuId) {
		RequestParamsUpdateState requeststate = new RequestParamsUpdateState();
		requeststate.setAdmittednoticeno(admittednoticeno);
		requeststate.setMenu_id(menuId);
		requeststate.setReqType("APP");
		// The teacherid field carries the session token from the app's base bean rather than a
		// separate id.
		requeststate.setTeacherid(app.getBaseBean().getToken());
		requeststate.setSignature(SignatureUtil.doSign("", requeststate));
		updateService.reqServer("teacher", "updateReportProcess", requeststate,
				this);
	}

	NetService service = new NetService() {
		public void onErrors(String message) {
			super.onErrors(message);
		}

		public void onFail(String msg, String msgCode) {
			// Any failed lookup shows a one-button notice instead of falling back to the base
			// failure handling.
			mydialogOne("未查询到该生的床位信息");
		}

		public void onResponse(String respJson) {
			super.onResponse(respJson);
			Log.d("老师", respJson);

			// Gson maps the reply onto ResponseParamsCheckIn, and each getter below feeds exactly
			// one text view.
			ResponseParamsCheckIn response = new Gson().fromJson(respJson,
					ResponseParamsCheckIn.class);
			bed_tv.setText(response.getBeninfo());
			stuname_tv.setText(response.getName());
			xuejie_tv.setText(response.getStudyyear());
			major_tv.setText(response.getProfesname());
			stu_num_tv.setText(response.getStudentno());
			allocated_time_tv.setText(response.getIntime());
			notify_bookno_tv.setText(response.getAdmittednoticeno());
			department_tv.setText(response.getDepartname());
			class_tv.setText(response.getClassname());
			idno_tv.setText(response.getCardno());
			// With no bed info the limit flag is cleared, so the button is shown only when the
			// flag is set and bed info is non-empty.
			if (TextUtils.isEmpty(response.getBeninfo())) {
				islimit = false;
			}
			if (islimit) {
				finish_btn.setVisibility(View.VISIBLE);
			}

		}
	};

	/**
	 * A separate NetService keeps update replies out of the detail handler above. Only a
	 * successful reply closes the screen; failures and errors go to the base handling and leave
	 * the screen open.
	 */
	NetService updateService = new NetService() {

		public void onErrors(String message) {
			super.onErrors(message);
		}

		public void onFail(String msg, String msgCode) {
			super.onFail(msg, msgCode);
		}

		public void onResponse(String respJson) {
			super.onResponse(respJson);
			// 执行返回操作
			CheckinProtocDetail.this.finish();
		}

	};

	/**
	 * 两个按钮的
	 * 
	 * @param content
	 * @param type
	 */
	public void mydialoged(String content, int type) {
		mydialog = MyDialog.getDialog(CheckinProtocDetail.this, true);
		mydialog.setOnClick(this);
		mydialog.show(content, "取消", "确定", type);
	}

	/**
	 * 一个按钮的
	 * 
	 * @param content
	 */
	public void mydialogOne(String content) {
		mydialog = MyDialog.getDialog(CheckinProtocDetail.this, true);
		mydialog.setOnClick(this);
		mydialog.show(content, "返回");
	}

	/**
	 * Dialog callback: -1 closes the screen without updating. Any other value sends the update for
	 * the stored menuid and ignores the value itself.
	 */
	public void onClick(int type) {
		if (type == -1) {
			finish();
		} else {
			updateState(menuid);

		}
	}
}
