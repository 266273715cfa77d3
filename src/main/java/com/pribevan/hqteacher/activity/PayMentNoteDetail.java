/*
 * Shows a new student's fee record, looked up by admission notice number, and lets a permitted
 * user confirm the amounts paid. initData reads the intent extras. initWidgetActions binds the
 * views and calls searchDetail, whose payFeeQuery reply fills the header and, through
 * initTextView, up to three fee rows, while saving each row's payable and already-paid amounts.
 * The checkbox fills the editable paid fields with either of those saved sets. Confirming the
 * dialog packs the three edited amounts into PayDao entries and sends them through updateState; a
 * successful reply closes the screen.
 */
package com.pribevan.hqteacher.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.PayDao;
import com.pribevan.hqteacher.bean.PayMentDao;
import com.pribevan.hqteacher.bean.RequestParamsUpdateState;
import com.pribevan.hqteacher.bean.ResponseparamsPayMent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PayMentNoteDetail extends BaseFragmentActivity implements MyDialog.CallBack{
	private LinearLayout action_bar_left;
	private TextView action_bar_title;
	private Button finish_manage_btn;
	private TextView banji_tv,chuangwei_tv,xinshengname_tv,idcardno_tv,tongzhicode_tv,
	xuefei_tv,xuefeiying_tv,zhusu_tv,zhusuying_tv,daishou_tv,daishouying_tv;
	private EditText xuefeishi_tv,zhusushi_tv,daishoushi_tv;
	private CheckBox yijian_ck ;
	private LinearLayout zhusu_ll;
	private TableLayout zhusu_tb;
	/**
	 * Comes from the intent and controls whether the finish button is shown; it is cleared when
	 * the query returns no fee records.
	 */
	private boolean islimit;
	private ListView listview;
	/**
	 * Must be a numeric string: it is parsed with Integer.parseInt for the dialog type and sent as
	 * the menu id on update.
	 */
	private String menuid;
	private MyDialog mydialog;
	private String admittednoticeno;
	/**
	 * The first three hold payable amounts and the "yuan" three hold the paid amounts first
	 * received; all stay "" until initTextView sees a row with the matching code, so ticking the
	 * checkbox with a row missing writes "" into that field.
	 */
	private String xuefei = "",zhufei = "",daifei = "",yuanxuefei = "",yuanzhufei = "",yuandaifei = "";
	

	/**
	 * Handles the fee query reply; failures and errors go only to the base NetService handling.
	 */
	NetService service = new NetService(){

		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
		    Log.d("老师",respJson);
		    Gson gson = new Gson();
		    ResponseparamsPayMent response = gson.fromJson(respJson, ResponseparamsPayMent.class);
		    chuangwei_tv.setText(response.getBeninfo());
		    xinshengname_tv.setText(response.getName()+"（"+response.getStudyyear()+"）");
		    banji_tv.setText(response.getDepartname()+response.getProfesname()+response.getClassname());
		    tongzhicode_tv.setText(response.getAdmittednoticeno());
		    idcardno_tv.setText(response.getCardno());
		    
		    // A null or empty fee list clears islimit, so the finish button can never appear, and
		    // opens the one-button dialog instead of filling rows.
		    if(response.getPayQureyList()==null||response.getPayQureyList().size()==0){
		    	islimit = false;
		    	mydialogOne("未查询到该学生的缴费信息");
		    }else{
		    	if(islimit){
		    		finish_manage_btn.setVisibility(View.VISIBLE);
		    	}
		    	initTextView(response.getPayQureyList());
		    }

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
	
	/**
	 * Sends the confirmed amounts; only a successful reply closes the activity, and failures are
	 * left to the base handling.
	 */
	NetService updateService = new NetService(){
		
		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			PayMentNoteDetail.this.finish();	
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
		// The extra key is spelled "isLimti" and must match the sender exactly; if it is missing,
		// the flag defaults to false.
		islimit = getIntent().getBooleanExtra("isLimti", false);
		menuid = getIntent().getStringExtra("menuid");
		admittednoticeno = getIntent().getStringExtra("admittednoticeno");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_payment);
	}

	@Override
	protected void initWidgetActions() {
		action_bar_title = (TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setText("费用缴纳");
		
		action_bar_left = (LinearLayout) findViewById(R.id.action_bar_left);
		finish_manage_btn = (Button) findViewById(R.id.finish_manage_btn);
		chuangwei_tv = (TextView) findViewById(R.id.chuangwei_tv);
		xinshengname_tv = (TextView) findViewById(R.id.xinshengname_tv);
		banji_tv = (TextView) findViewById(R.id.banji_tv);
		tongzhicode_tv = (TextView) findViewById(R.id.tongzhicode_tv);
		idcardno_tv = (TextView) findViewById(R.id.idcardno_tv);
		xuefei_tv = (TextView) findViewById(R.id.xuefei_tv);
		xuefeiying_tv = (TextView) findViewById(R.id.xuefeiying_tv);
		xuefeishi_tv= (EditText) findViewById(R.id.xuefeishi_tv);
		daishou_tv = (TextView) findViewById(R.id.daishou_tv);
		daishouying_tv = (TextView) findViewById(R.id.daishouying_tv);
		daishoushi_tv = (EditText) findViewById(R.id.daishoushi_tv);
		zhusu_tv = (TextView) findViewById(R.id.zhusu_tv);
		zhusuying_tv = (TextView) findViewById(R.id.zhusuying_tv);
		zhusushi_tv = (EditText) findViewById(R.id.zhusushi_tv);
		zhusu_ll = (LinearLayout) findViewById(R.id.zhusu_ll);
		zhusu_tb = (TableLayout) findViewById(R.id.zhusu_tb);
		yijian_ck = (CheckBox) findViewById(R.id.yijian_ck);
		
		
		action_bar_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		finish_manage_btn.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The menu id becomes the dialog type; parseInt throws NumberFormatException if
				// menuid is null or not numeric.
				mydialoged("确认该新生已经领取缴费发票？", Integer.parseInt(menuid));
			}
		});
		
		// 勾选时实缴金额填为应缴金额，取消勾选时恢复原实缴金额
		yijian_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					xuefeishi_tv.setText(xuefei);
					zhusushi_tv.setText(zhufei);
					daishoushi_tv.setText(daifei);
				}else{
					xuefeishi_tv.setText(yuanxuefei);
					daishoushi_tv.setText(yuandaifei);
					zhusushi_tv.setText(yuanzhufei);
				}
			}
		});
		
		searchDetail();
		
	}
	
	public void searchDetail(){
		
		RequestParamsUpdateState request = new RequestParamsUpdateState();
		request.setAdmittednoticeno(admittednoticeno);
		// The signature is computed after the notice number is set, so it covers that field.
		request.setSignature(SignatureUtil.doSign("", request));
		service.reqServer("reportdetail", "payFeeQuery", request, this);
	}
	
	public void updateState(String menuId,List<PayDao> yinglist){
		RequestParamsUpdateState requeststate = new RequestParamsUpdateState();
		requeststate.setAdmittednoticeno(admittednoticeno);
		requeststate.setMenu_id(menuId);
		requeststate.setReqType("APP");
		// The teacher id field carries the session token from the application's base bean.
		requeststate.setTeacherid(app.getBaseBean().getToken());
		// Signing happens after the four scalar fields are set and before the pay list is attached
		// on the next line.
		requeststate.setSignature(SignatureUtil.doSign("", requeststate));
		requeststate.setPrivateupdatepaylist(yinglist);
		
		updateService.reqServer("teacher", "updateReportProcess", requeststate, this);
	}
	
	/**
	 * Shows a two-button dialog with this activity as the callback, so the user's choice comes
	 * back through onClick.
	 */
	public void mydialoged(String content,int type){
		mydialog = MyDialog.getDialog(this, true);	
	    mydialog.setOnClick(this);		
	    mydialog.show(content,"取消", "确定",type); 
	}
	
	@Override
	public void onClick(int type) {
		// onClick treats only -1 as a request to close without sending; any other type is taken as
		// confirmation.
		if(type == -1){ 
			finish();
		}else{ 
			// Reads whatever the editable fields hold now, whether typed by hand or filled by the
			// checkbox; the text is not validated.
			String xuefeiying = xuefeishi_tv.getText().toString();
			String zhusufeiying = zhusushi_tv.getText().toString();
			String daifuying = daishoushi_tv.getText().toString();
			
			List<PayDao> yinglist = new ArrayList<PayDao>();
			PayDao xuedao = new PayDao();
			xuedao.setPayedamount(xuefeiying);
			// The codes 01, 02 and 03 are the same ones initTextView uses to route rows, and the
			// list always has three entries even if a section was hidden.
			xuedao.setPaynum("01");
			PayDao zhudao = new PayDao();
			zhudao.setPayedamount(zhusufeiying);
			zhudao.setPaynum("02");
			PayDao daidao  = new PayDao();
			daidao.setPayedamount(daifuying);
			daidao.setPaynum("03");
			
			yinglist.add(xuedao);
			yinglist.add(zhudao);
			yinglist.add(daidao);
			
			updateState(menuid, yinglist);
		}  
	}
	
	/**
	 * One-button dialog, used when the query returns no fee records.
	 */
	public void mydialogOne(String content){
		mydialog = MyDialog.getDialog(this, true);	
	    mydialog.setOnClick(this);		
	    mydialog.show(content,"返回");

	}
	
	/**
	 * Routes each record by paynum: "01" goes to the tuition row, "02" to the accommodation row,
	 * and any other code to the third row, so a later record with the same code overwrites an
	 * earlier one. A paid field is disabled when its payable and paid strings match exactly, e.g.
	 * "5000" and "5000" locks it, while "5000" and "3000" leaves it editable; TextUtils.equals
	 * also treats two nulls as equal.
	 */
	public void initTextView(List<PayMentDao> resList){
		for(int i = 0; i < resList.size(); i++){
			  PayMentDao dao = resList.get(i);
			  if(TextUtils.equals("01", dao.getPaynum())){//学费
			      xuefei_tv.setText(dao.getPayproject()+"（"+dao.getChargeyear()+"）");
			      xuefeiying_tv.setText(dao.getPayableamount());
			      xuefeishi_tv.setText(dao.getPayedamount());
			      xuefei = dao.getPayableamount();
			      yuanxuefei = dao.getPayedamount();
			      if(TextUtils.equals(dao.getPayableamount(), dao.getPayedamount())){
			    	  xuefeishi_tv.setEnabled(false);
			      }
			   }else if(TextUtils.equals("02", dao.getPaynum())){ //住宿费
			      zhusu_tv.setText(dao.getPayproject()+"（"+dao.getChargeyear()+"）");
			      zhusuying_tv.setText(dao.getPayableamount());
			      zhusushi_tv.setText(dao.getPayedamount());
			      zhufei = dao.getPayableamount();
			      yuanzhufei = dao.getPayedamount();
			      if(TextUtils.equals(dao.getPayableamount(), dao.getPayedamount())){
			    	  zhusushi_tv.setEnabled(false);
			      }
			   }else{
				  daishou_tv.setText(dao.getPayproject()+"（"+dao.getChargeyear()+"）");
				  daishouying_tv.setText(dao.getPayableamount());
				  daishoushi_tv.setText(dao.getPayedamount());
				  daifei = dao.getPayableamount();
				  yuandaifei = dao.getPayedamount();
				  if(TextUtils.equals(dao.getPayableamount(), dao.getPayedamount())){
					 daishoushi_tv.setEnabled(false);
			      }
			   	 }
			  }
		
		
		// The accommodation section is hidden when its title text is still empty after the loop,
		// which is the case when no "02" record set it.
		if(TextUtils.isEmpty(zhusu_tv.getText().toString())){
			zhusu_ll.setVisibility(View.GONE);
			zhusu_tb.setVisibility(View.GONE);
		}
	}

}
