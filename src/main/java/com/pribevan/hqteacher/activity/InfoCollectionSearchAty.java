/*
 * Shows the identity-confirmation details that were collected for one admitted student, and lets
 * the user mark that step as done. initData reads the student's notice number, a menu id and a
 * flag from the launching Intent. initWidgetActions binds every view and then calls searchInfo.
 * Its response handler fills the views, hides rows whose optional values are null, and shows the
 * finish button only when the flag is set. Confirming the dialog calls updateState, and a
 * successful update response closes the screen.
 */
package com.pribevan.hqteacher.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.RepCaijiinfoParms;
import com.pribevan.hqteacher.bean.RequestParamsUpdateState;
import com.google.gson.Gson;

public class InfoCollectionSearchAty extends BaseFragmentActivity implements MyDialog.CallBack{
    private TextView action_bar_title;
	private LinearLayout action_bar_left;
	private TextView passedname_tv;
	private TextView gangao_tv;
	private TextView health_tv;
	private TextView politics_status_tv;
	private TextView account_nature_tv;
	private TextView hukou_prov_city_tv;
	private TextView jiguan_tv;
	private TextView only_child_tv;
	private TextView martyr_child_tv;
	private TextView telephone_tv;
	private TextView blood_type_tv;
	private TextView family_prov_city_tv;
	private TextView tx_prov_city_tv;
	private TextView postcode_tv;
	private TextView home_tel_tv;
	private TextView patriarch_realname_tv;
	private TextView patriarch_tv;
	private TextView patriarch_intro_tv;
	private TextView memb_prov_city_tv;
	private TextView patriarch_tel_tv;
	private TextView chengyuan1_tv;
	private TextView credentials_type_tv;
	private TextView patriarch_id_tv;
	private TextView nation_tv;
	private TextView firm_tv;
	private TextView patriarch2_realname_tv;
	private TextView patriarch2_tv;
	private TextView patriarch2_intro_tv;
	private TextView memb2_prov_city_tv;
	private TextView patriarch2_tel_tv;
	private TextView chengyuan2_tv;
	private TextView credentials2_type_tv;
	private TextView patriarch2_id_tv;
	private TextView nation2_tv;
	private TextView firm2_tv;
	private Button finish_manage_btn;
	private ImageView blood_type_iv;
	private TableRow blood_type_tr;
	private ImageView postcode_iv;
	private TableRow postcode_tr;
	private ImageView home_tel_iv;
	private TableRow home_tel_tr;
	private ImageView memb_prov_city_iv;
	private TableRow memb_prov_city_tr;
	private ImageView credentials_type_iv;
	private TableRow credentials_type_tr;
	private ImageView patriarch_id_iv;
	private TableRow patriarch_id_tr;
	private ImageView nation_iv;
	private TableRow nation_tr;
	private ImageView firm_iv;
	private TableRow firm_tr;
	private ImageView memb2_prov_city_iv;
	private TableRow memb2_prov_city_tr;
	private ImageView credentials2_type_iv;
	private TableRow credentials2_type_tr;
	private ImageView patriarch2_id_iv;
	private TableRow patriarch2_id_tr;
	private ImageView nation2_iv;
	private TableRow nation2_tr;
	private ImageView firm2_iv;
	private TableRow firm2_tr;
	private TextView gradschool_tv;//毕业学校
    private TextView qq_tv;//qq号码
	private RepCaijiinfoParms rep;
	/**
	 * Taken from the Intent extra "isLimti" in initData. When it is true, a successful search
	 * reveals finish_manage_btn; a null parse result resets it to false.
	 */
	private boolean islimit=false;
	/**
	 * Kept as a string for the update request, and parsed to an int only when the confirmation
	 * dialog is opened, so a null or non-numeric value throws NumberFormatException at that click.
	 */
	private String menuid;
	private MyDialog mydialog;
	/**
	 * Sent in both requests; it must already be set from the Intent before searchInfo runs.
	 */
	private String admittednoticeno;
    /**
     * Builds a signed request that carries only the notice number and sends it as
     * reportdetail/studentinfo; the result arrives asynchronously in searchService.onResponse.
     */
    public void searchInfo(){
		RequestParamsUpdateState request=new RequestParamsUpdateState();
		request.setAdmittednoticeno(admittednoticeno);
		// The signature is computed after the notice number is set, as the last step before the
		// request is sent.
		request.setSignature(SignatureUtil.doSign("",request));
		
		searchService.reqServer("reportdetail", "studentinfo",request, this);
    }
    /**
     * Callbacks for the student-info request. Errors and failures only defer to the NetService
     * defaults, so on those paths no view is filled and the finish button stays hidden.
     */
    NetService searchService = new NetService() {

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
			// Parses into a local variable that hides the rep field, so the field is not filled by
			// this response.
			RepCaijiinfoParms rep = new Gson().fromJson(respJson, RepCaijiinfoParms.class);
			if(rep!=null){
				passedname_tv.setText(rep.getPassedName());
				// TextUtils.equals tolerates null, so a missing flag falls into the else branch
				// here: for example, isForeign null shows 否 and isHealthy null shows 良好.
				if(TextUtils.equals("1", rep.getIsForeign()))
					gangao_tv.setText("是");
				else
					gangao_tv.setText("否");
				if(TextUtils.equals("1", rep.getIsHealthy()))
					health_tv.setText("健康");
				else
					health_tv.setText("良好");
				if(TextUtils.equals("1", rep.getPolitical()))
					politics_status_tv.setText("团员");
				else 
					politics_status_tv.setText("群众");
				// Unlike the two-way flags above, hukou, onlyChild and specialCare only handle "0"
				// and "1"; any other value, null included, leaves the label's text unchanged.
				if(TextUtils.equals("0",rep.getHukou()))
					account_nature_tv.setText("农业");
				else if(TextUtils.equals("1",rep.getHukou()))
					account_nature_tv.setText("非农业");
				if(TextUtils.equals("1",rep.getOnlyChild()))
					only_child_tv.setText("是");
				else if(TextUtils.equals("0",rep.getOnlyChild()))
					only_child_tv.setText("否");
				if(TextUtils.equals("1",rep.getSpecialCare()))
					martyr_child_tv.setText("是");
				else if(TextUtils.equals("0",rep.getSpecialCare()))
					martyr_child_tv.setText("否");
				// Only the lowercase codes a, b, ab and o are mapped; for example "ab" shows AB. A
				// non-null value in another form, such as "AB", leaves the label unchanged, while
				// null hides the whole row and its icon.
				if(rep.getBloodType()!=null){
				    if(TextUtils.equals("a",rep.getBloodType()))
				    	blood_type_tv.setText("A");
				    else if(TextUtils.equals("b",rep.getBloodType()))
				    	blood_type_tv.setText("B");
				    else if(TextUtils.equals("ab",rep.getBloodType()))
				    	blood_type_tv.setText("AB");
				    else if(TextUtils.equals("o",rep.getBloodType()))
				    	blood_type_tv.setText("O");
				}else{
					blood_type_tr.setVisibility(View.GONE);
					blood_type_iv.setVisibility(View.GONE);
				}
				gradschool_tv.setText(rep.getGradschool());
				qq_tv.setText(rep.getQqno());
				
				// Same 1/0 mapping for whether each family member is a guardian; other values
				// leave the label unchanged.
				if (TextUtils.equals("1", rep.getUser1isGuardian()))
					chengyuan1_tv.setText("是");
				else if (TextUtils.equals("0", rep.getUser1isGuardian()))
					chengyuan1_tv.setText("否");
				if (TextUtils.equals("1", rep.getUser2isGuardian()))
					chengyuan2_tv.setText("是");
				else if (TextUtils.equals("0", rep.getUser2isGuardian()))
					chengyuan2_tv.setText("否");
				
				hukou_prov_city_tv.setText(rep.getHukouAddr());//户口所属省市
				jiguan_tv.setText(rep.getPlaceOfOrigin());
				telephone_tv.setText(rep.getTelephone());
				family_prov_city_tv.setText(rep.getHomeAddr());
				tx_prov_city_tv.setText(rep.getPostalAddr());
				// From here on, each optional field follows one pattern: a non-null value is
				// shown, and null hides both the TableRow and its ImageView. Nothing sets them
				// back to VISIBLE, so a hidden row stays hidden for the life of this screen. An
				// empty string still counts as present and shows a blank row.
				if(rep.getZipcode()!=null)
					postcode_tv.setText(rep.getZipcode());
				else{
					postcode_iv.setVisibility(View.GONE);
					postcode_tr.setVisibility(View.GONE);
				}
				if(rep.getHomeTel()!=null)
					home_tel_tv.setText(rep.getHomeTel());
				else{
					home_tel_iv.setVisibility(View.GONE);
					home_tel_tr.setVisibility(View.GONE);
				}
				patriarch_realname_tv.setText(rep.getUser1name());//1监护人姓名
				patriarch_tv.setText(rep.getUser1rel());
				patriarch_intro_tv.setText(rep.getUser1reldesc());
				if(rep.getUser1addr()!=null)
					memb_prov_city_tv.setText(rep.getUser1addr());
				else{
					memb_prov_city_iv.setVisibility(View.GONE);
					memb_prov_city_tr.setVisibility(View.GONE);
				}
				patriarch_tel_tv.setText(rep.getUser1tel());
				// Card type "1" shows 身份证; any other non-null value, not only "0", shows 户口本.
				if(rep.getUser1cardtype()!=null){
					if(TextUtils.equals("1", rep.getUser1cardtype()))//1 身份证 0 户口本
						credentials_type_tv.setText("身份证");
					else
						credentials_type_tv.setText("户口本");
				}else{
					credentials_type_iv.setVisibility(View.GONE);
					credentials_type_tr.setVisibility(View.GONE);
				}
				if(rep.getUser1cardId()!=null)
					patriarch_id_tv.setText(rep.getUser1cardId());
				else{
					patriarch_id_iv.setVisibility(View.GONE);
					patriarch_id_tr.setVisibility(View.GONE);
				}
				if(rep.getUser1nation()!=null)
					nation_tv.setText(rep.getUser1nation());
				else{
					nation_iv.setVisibility(View.GONE);
					nation_tr.setVisibility(View.GONE);
				}
				if(rep.getUser1workplace()!=null)
					firm_tv.setText(rep.getUser1workplace());
				else{
					firm_iv.setVisibility(View.GONE);
					firm_tr.setVisibility(View.GONE);
				}
				
				patriarch2_realname_tv.setText(rep.getUser2name());//2监护人姓名
				patriarch2_tv.setText(rep.getUser2rel());
				patriarch2_intro_tv.setText(rep.getUser2reldesc());
				if(rep.getUser2addr()!=null)
					memb2_prov_city_tv.setText(rep.getUser2addr());
				else{
					memb2_prov_city_iv.setVisibility(View.GONE);
					memb2_prov_city_tr.setVisibility(View.GONE);
				}
				patriarch2_tel_tv.setText(rep.getUser2tel());
				if(rep.getUser2cardtype()!=null){
					if(TextUtils.equals("1", rep.getUser2cardtype()))//1 身份证 0 户口本
						credentials2_type_tv.setText("身份证");
					else 
						credentials2_type_tv.setText("户口本");
				}else{
					credentials2_type_iv.setVisibility(View.GONE);
					credentials2_type_tr.setVisibility(View.GONE);
				}
				if(rep.getUser2cardId()!=null)
					patriarch2_id_tv.setText(rep.getUser2cardId());
				else{
					patriarch2_id_iv.setVisibility(View.GONE);
					patriarch2_id_tr.setVisibility(View.GONE);
				}
				if(rep.getUser2nation()!=null)
					nation2_tv.setText(rep.getUser2nation());
				else{
					nation2_iv.setVisibility(View.GONE);
					nation2_tr.setVisibility(View.GONE);
				}
				if(rep.getUser2workplace()!=null)
					firm2_tv.setText(rep.getUser2workplace());
				else{
					firm2_iv.setVisibility(View.GONE);
					firm2_tr.setVisibility(View.GONE);
				}
			}else{
				// With no parsed result, the flag is cleared so the finish button is not offered
				// for data that was never shown.
				islimit=false;
			}
            // Runs on both paths, but it can only be true here when parsing gave a result and the
            // Intent flag was set.
            if(islimit){
            	finish_manage_btn.setVisibility(View.VISIBLE);
            }
		}
    	
    };
    /**
     * Reports this student's step as done for the given menu id. The teacher id is filled from the
     * app's stored token, and the request type is fixed to "APP".
     */
    public void updateState(String menuId){
		RequestParamsUpdateState requeststate=new RequestParamsUpdateState();
		requeststate.setAdmittednoticeno(admittednoticeno);
		
		requeststate.setMenu_id(menuId);
		requeststate.setReqType("APP");
		requeststate.setTeacherid(app.getBaseBean().getToken());
		// Signing comes last, after every field of the request has been filled in.
		requeststate.setSignature(SignatureUtil.doSign("",requeststate));
		
		// The answer is handled by updateService; on success the screen closes.
		updateService.reqServer("teacher", "updateReportProcess", requeststate, this);
    }
    /**
     * Callbacks for the progress update. Only onResponse finishes the activity; on error or
     * failure the screen stays open, and the user can confirm again.
     */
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
			InfoCollectionSearchAty.this.finish();
		}
    	
    };
	@Override
	protected void initData() {
		// The extra key is spelled "isLimti", and callers must use exactly that key; if it is
		// absent the default is false and the finish button never appears.
		islimit=getIntent().getBooleanExtra("isLimti", false);
		menuid=getIntent().getStringExtra("menuid");
		admittednoticeno=getIntent().getStringExtra("admittednoticeno");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_info_collection_search);
	}

	@Override
	protected void initWidgetActions() {
		// Every view must be bound before searchInfo is called below, because its response handler
		// writes into these fields.
		action_bar_title =(TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setText("身份确认信息");
		action_bar_left =(LinearLayout) findViewById(R.id.action_bar_left);
		passedname_tv=(TextView) findViewById(R.id.passedname_tv);
		gangao_tv=(TextView) findViewById(R.id.gangao_tv);
		health_tv=(TextView) findViewById(R.id.health_tv);
		politics_status_tv=(TextView) findViewById(R.id.politics_status_tv);
		account_nature_tv=(TextView) findViewById(R.id.account_nature_tv);
		hukou_prov_city_tv=(TextView) findViewById(R.id.hukou_prov_city_tv);
		jiguan_tv=(TextView) findViewById(R.id.jiguan_tv);
		only_child_tv=(TextView) findViewById(R.id.only_child_tv);
		martyr_child_tv=(TextView) findViewById(R.id.martyr_child_tv);
		telephone_tv=(TextView) findViewById(R.id.telephone_tv);
		blood_type_tv=(TextView) findViewById(R.id.blood_type_tv);
		family_prov_city_tv=(TextView) findViewById(R.id.family_prov_city_tv);
		tx_prov_city_tv=(TextView) findViewById(R.id.tx_prov_city_tv);
		postcode_tv=(TextView) findViewById(R.id.postcode_tv);
		home_tel_tv=(TextView) findViewById(R.id.home_tel_tv);
		patriarch_realname_tv=(TextView) findViewById(R.id.patriarch_realname_tv);
		patriarch_tv=(TextView) findViewById(R.id.patriarch_tv);
		patriarch_intro_tv=(TextView) findViewById(R.id.patriarch_intro_tv);
		memb_prov_city_tv=(TextView) findViewById(R.id.memb_prov_city_tv);
		patriarch_tel_tv=(TextView) findViewById(R.id.patriarch_tel_tv);
		chengyuan1_tv=(TextView) findViewById(R.id.chengyuan1_tv);
		credentials_type_tv=(TextView) findViewById(R.id.credentials_type_tv);
		patriarch_id_tv=(TextView) findViewById(R.id.patriarch_id_tv);
		nation_tv=(TextView) findViewById(R.id.nation_tv);
		firm_tv=(TextView) findViewById(R.id.firm_tv);
		patriarch2_realname_tv=(TextView) findViewById(R.id.patriarch2_realname_tv);
		patriarch2_tv=(TextView) findViewById(R.id.patriarch2_tv);
		patriarch2_intro_tv=(TextView) findViewById(R.id.patriarch2_intro_tv);
		memb2_prov_city_tv=(TextView) findViewById(R.id.memb2_prov_city_tv);
		patriarch2_tel_tv=(TextView) findViewById(R.id.patriarch2_tel_tv);
		chengyuan2_tv=(TextView) findViewById(R.id.chengyuan2_tv);
		credentials2_type_tv=(TextView) findViewById(R.id.credentials2_type_tv);
		patriarch2_id_tv=(TextView) findViewById(R.id.patriarch2_id_tv);
		nation2_tv=(TextView) findViewById(R.id.nation2_tv);
		firm2_tv=(TextView) findViewById(R.id.firm2_tv);
		finish_manage_btn=(Button) findViewById(R.id.finish_manage_btn);
		
		blood_type_iv=(ImageView) findViewById(R.id.blood_type_iv);
		blood_type_tr=(TableRow) findViewById(R.id.blood_type_tr);
		postcode_iv=(ImageView) findViewById(R.id.postcode_iv);
		postcode_tr=(TableRow) findViewById(R.id.postcode_tr);
		home_tel_iv=(ImageView) findViewById(R.id.home_tel_iv);
		home_tel_tr=(TableRow) findViewById(R.id.home_tel_tr);
		memb_prov_city_iv=(ImageView) findViewById(R.id.memb_prov_city_iv);
		memb_prov_city_tr=(TableRow) findViewById(R.id.memb_prov_city_tr);
		credentials_type_iv=(ImageView) findViewById(R.id.credentials_type_iv);
		credentials_type_tr=(TableRow) findViewById(R.id.credentials_type_tr);
		patriarch_id_iv=(ImageView) findViewById(R.id.patriarch_id_iv);
		patriarch_id_tr=(TableRow) findViewById(R.id.patriarch_id_tr);
		nation_iv=(ImageView) findViewById(R.id.nation_iv);
		nation_tr=(TableRow) findViewById(R.id.nation_tr);
		firm_iv=(ImageView) findViewById(R.id.firm_iv);
		firm_tr=(TableRow) findViewById(R.id.firm_tr);
		memb2_prov_city_iv=(ImageView) findViewById(R.id.memb2_prov_city_iv);
		memb2_prov_city_tr=(TableRow) findViewById(R.id.memb2_prov_city_tr);
		credentials2_type_iv=(ImageView) findViewById(R.id.credentials2_type_iv);
		credentials2_type_tr=(TableRow) findViewById(R.id.credentials2_type_tr);
		patriarch2_id_iv=(ImageView) findViewById(R.id.patriarch2_id_iv);
		patriarch2_id_tr=(TableRow) findViewById(R.id.patriarch2_id_tr);
		nation2_iv=(ImageView) findViewById(R.id.nation2_iv);
		nation2_tr=(TableRow) findViewById(R.id.nation2_tr);
		firm2_iv=(ImageView) findViewById(R.id.firm2_iv);
		firm2_tr=(TableRow) findViewById(R.id.firm2_tr);
		gradschool_tv=(TextView) findViewById(R.id.gradschool_tv);
		qq_tv=(TextView) findViewById(R.id.qq_tv);
		// Started only after all views are bound; the listeners are attached right after, while
		// the request is still in flight.
		searchInfo();
		
		action_bar_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finish_manage_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The menu id, parsed to an int, is passed as the dialog's type, and MyDialog
				// hands a type back through onClick.
				mydialoged("确认此新生已完成身份认证？", Integer.parseInt(menuid));
			}
		});
		
	}
	/**
	 * Two-button confirmation with cancel (取消) and confirm (确定) labels. It registers this activity
	 * as the callback, so the choice comes back through onClick(int).
	 */
	public void mydialoged(String content,int type){
    	mydialog=MyDialog.getDialog(this, true);
    	mydialog.setOnClick(this);
    	mydialog.show(content, "取消", "确定", type);
    }
	/**
	 * Single-button variant with only a 返回 button; it uses the same callback registration as
	 * mydialoged.
	 */
	public void mydialogOne(String content){
    	mydialog=MyDialog.getDialog(this, true);
    	mydialog.setOnClick(this);
    	mydialog.show(content, "返回");
    }

	@Override
	public void onClick(int type) {
		// A type of -1 closes the screen without sending anything.
		if(type==-1){
			finish();
		}else{
			// Any other type sends the update using the stored menuid string rather than the type
			// value received here.
			updateState(menuid);
		}
	}
	
	
}
