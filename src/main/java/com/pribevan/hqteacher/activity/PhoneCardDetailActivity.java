/*
 * Shows a new student's phone card record, looked up by admission notice number, and lets a
 * permitted user mark the card as handled. initData reads the intent extras. initWidgetActions
 * binds the views and calls searchDetail, whose phoneQuery reply fills the fields, turns the
 * source and state codes into labels, and shows the finish button only if it is allowed and a name
 * came back. Confirming the dialog calls updateState, and a successful reply closes the screen; a
 * failed query opens a one-button dialog instead.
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
import com.pribevan.hqteacher.bean.ResponseParamsPhonecard;
import com.google.gson.Gson;

public class PhoneCardDetailActivity extends BaseFragmentActivity implements MyDialog.CallBack{
	private LinearLayout action_bar_left;
	private TextView action_bar_title;
	private Button finish_manage_btn;
	private TextView selected_phoneno_tv,select_channel_tv,user_tv,xuejie_tv,major_tv,
	 stu_num_tv,state_tv,select_time_tv,notify_bookno_tv,department_tv,class_tv,idno_tv;
	/**
	 * Comes from the intent and controls whether the finish button is shown; it is cleared when
	 * the reply has no student name.
	 */
	private boolean islimit;
	private String menuid;
	private String admittednoticeno;
	private MyDialog mydialog;

	NetService service = new NetService(){
		
		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
		    Log.d("老师",respJson);
		    Gson gson = new Gson();
		    ResponseParamsPhonecard response = gson.fromJson(respJson, ResponseParamsPhonecard.class);		
		    selected_phoneno_tv.setText(response.getPhonenum());
		    
		    // Source codes "0", "1" and "2" each get a label; any other value, including null,
		    // leaves the channel text unchanged.
		    if(TextUtils.equals("0", response.getSrctype())){
		    	select_channel_tv.setText("app");
		    }else if(TextUtils.equals("1", response.getSrctype())){
				select_channel_tv.setText("迎新网站");
			}else if(TextUtils.equals("2", response.getSrctype())){
				select_channel_tv.setText("迎新后台");
			}
			
		    user_tv.setText(response.getName());
		    xuejie_tv.setText(response.getStudyyear());
		    major_tv.setText(response.getProfesname());
		    stu_num_tv.setText(response.getStudentno());
		    
		    // Only "0" and "1" have their own labels; every other value, null included, falls
		    // through to the last label.
		    if(TextUtils.equals("0", response.getState())){
		    	state_tv.setText("未使用");
		    }else if(TextUtils.equals("1", response.getState())){
					state_tv.setText("预订");
		    }else{
					state_tv.setText("已办理");
		    }
			
		    select_time_tv.setText(response.getChecktime());
		    notify_bookno_tv.setText(response.getAdmittednoticeno());
		    department_tv.setText(response.getDepartname());
		    class_tv.setText(response.getClassname());
		    idno_tv.setText(response.getCardno());
		    // An empty or null name is treated as no record, so the finish button stays hidden
		    // even when the intent allowed it.
		    if(TextUtils.isEmpty(response.getName())){
		    	islimit = false;
		    }
		    if(islimit){
		    	finish_manage_btn.setVisibility(View.VISIBLE);
		    }
		}
		
		// Unlike the other handlers, this one skips the base onFail and shows its own one-button
		// dialog instead.
		@Override
		public void onFail(String code, String msgCode) { 
			mydialogOne("未查询到该生电话卡办理信息");
		}

		@Override
		public void onErrors(String message) {
			super.onErrors(message);
		}
	};

	NetService updateService = new NetService(){
		
		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			PhoneCardDetailActivity.this.finish();	
		}

		@Override
		public void onFail(String code, String msgCode) {
			super.onFail(code, msgCode);
		}

		@Override
		public void onErrors(String message) {
			super.onErrors(message);
		}
		
	};
	
	
	@Override
	protected void initData() {
		// Same "isLimti" extra key as the sending screen; if it is missing, the flag defaults to
		// false.
		islimit = getIntent().getBooleanExtra("isLimti", false);
		menuid = getIntent().getStringExtra("menuid");
		admittednoticeno = getIntent().getStringExtra("admittednoticeno");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_phonecard);
	}

	@Override
	protected void initWidgetActions() {
		
		action_bar_title = (TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setText("电话卡");
		
		action_bar_left = (LinearLayout) findViewById(R.id.action_bar_left);
		selected_phoneno_tv= (TextView) findViewById(R.id.selected_phoneno_tv);
		select_channel_tv = (TextView) findViewById(R.id.select_channel_tv);
		user_tv = (TextView) findViewById(R.id.user_tv);
		xuejie_tv = (TextView) findViewById(R.id.xuejie_tv);
		major_tv = (TextView) findViewById(R.id.major_tv);
		stu_num_tv  = (TextView) findViewById(R.id.stu_num_tv);
		state_tv = (TextView) findViewById(R.id.state_tv);
		select_time_tv = (TextView) findViewById(R.id.select_time_tv);
		notify_bookno_tv = (TextView) findViewById(R.id.notify_bookno_tv);
		department_tv = (TextView) findViewById(R.id.department_tv);
		class_tv = (TextView) findViewById(R.id.class_tv);
		idno_tv = (TextView) findViewById(R.id.idno_tv);
		finish_manage_btn = (Button) findViewById(R.id.finish_manage_btn);
		
		action_bar_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finish_manage_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// parseInt throws NumberFormatException if menuid is null or not numeric; the
				// parsed value becomes the dialog type.
				mydialoged("确认该新生的电话卡已办结？",Integer.parseInt(menuid));
			}
		});
		
		searchDetail();
		
	}
	
	public void searchDetail(){
		
		RequestParamsUpdateState request = new RequestParamsUpdateState();
		request.setAdmittednoticeno(admittednoticeno);
		request.setSignature(SignatureUtil.doSign("", request));
		service.reqServer("reportdetail", "phoneQuery", request, this);
	}
	
	/**
	 * Unlike the fee screen, no amount list is sent: only the notice number, menu id, request type
	 * and token, all signed together.
	 */
	public void updateState(String menuId){
		RequestParamsUpdateState requeststate = new RequestParamsUpdateState();
		requeststate.setAdmittednoticeno(admittednoticeno);
		requeststate.setMenu_id(menuId);
		requeststate.setReqType("APP");
		requeststate.setTeacherid(app.getBaseBean().getToken());
		requeststate.setSignature(SignatureUtil.doSign("", requeststate));
		
		updateService.reqServer("teacher", "updateReportProcess", requeststate, this);
	}
	
	public void mydialoged(String content,int type){
		mydialog = MyDialog.getDialog(this, true);	
	    mydialog.setOnClick(this);		
	    mydialog.show(content,"取消", "确定",type); 
	}
	
	public void mydialogOne(String content){
		mydialog = MyDialog.getDialog(this, true);	
	    mydialog.setOnClick(this);		
	    mydialog.show(content,"返回");
	}
	
	@Override
	public void onClick(int type) {
		// A type of -1 closes the screen; any other type sends the state update.
		if(type == -1){ 
			finish();
		}else{ 
			updateState(menuid);
		}   
	}

}
