/*
 * Shows one student's goods and lets a teacher with permission confirm they were handed out.
 * BaseFragmentActivity calls initData to read the intent extras, then initView, then
 * initWidgetActions, which binds the widgets and sends the query. The answer fills lifeList,
 * refreshes the adapter and reveals the confirm button when islimit is true. The button opens a
 * MyDialog, and its callback sends the update through updateService; that answer closes the
 * screen.
 */
package com.pribevan.hqteacher.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.LifeDao;
import com.pribevan.hqteacher.bean.RequestParamsUpdateState;
import com.pribevan.hqteacher.bean.ResponseParamsLife;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活用品: lists the goods the student bought; when allowed, the teacher confirms they were handed
 * out.
 */
public class LifeDetailActivity extends BaseFragmentActivity implements MyDialog.CallBack {
	private LinearLayout action_bar_left;
	private TextView action_bar_title;
	private ListView life_lv;
	private Button finish_manage_btn;
	private boolean islimit;
	private String menuid, admittednoticeno;
	private MyDialog mydialog;
	private List<LifeDao> lifeList = new ArrayList<LifeDao>();

	@Override
	protected void initData() {
		// The extra key is spelled isLimti and defaults to false, in which case the confirm button
		// is never made visible.
		islimit = getIntent().getBooleanExtra("isLimti", false);
		menuid = getIntent().getStringExtra("menuid");
		admittednoticeno = getIntent().getStringExtra("admittednoticeno");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_lifedetail);
	}

	@Override
	protected void initWidgetActions() {
		action_bar_title = (TextView) findViewById(R.id.action_bar_title);
		action_bar_title.setText("生活用品");
		action_bar_left = (LinearLayout) findViewById(R.id.action_bar_left);
		life_lv = (ListView) findViewById(R.id.life_lv);
		finish_manage_btn = (Button) findViewById(R.id.finish_manage_btn);
		// adapter and service are field initializers, so both exist before onCreate reaches this
		// method.
		life_lv.setAdapter(adapter);
		app.showListViewEmpty(this, life_lv, "该新生没有购买生活用品");

		action_bar_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		finish_manage_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// menuid must parse as a decimal integer; it is passed as the dialog's type, which
				// comes back in onClick.
				mydialoged("确认该新生已经领取生活用品？", Integer.parseInt(menuid));
			}
		});
		searchDetail();
	}

	public void searchDetail() {
		RequestParamsUpdateState request = new RequestParamsUpdateState();
		request.setAdmittednoticeno(admittednoticeno);
		// The signature is set last because it covers every other String field already set. The
		// empty key signs the fields alone.
		request.setSignature(SignatureUtil.doSign("", request));
		service.reqServer("reportdetail", "lifeQuery", request, this);
	}

	NetService service = new NetService() {
		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			ResponseParamsLife response = new Gson().fromJson(respJson, ResponseParamsLife.class);
			if (response.getGoodslist() != null) {
				// Answers are appended to the list rather than replacing it. A missing goodslist
				// leaves the list as it was.
				lifeList.addAll(response.getGoodslist());
			}
			adapter.notifyDataSetChanged();
			// The confirm button is shown only after a list answer arrives.
			if (islimit) {
				finish_manage_btn.setVisibility(View.VISIBLE);
			}
		}
	};

	NetService updateService = new NetService() {
		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			// Every answer closes the screen; this override does not read respJson itself.
			finish();
		}
	};

	public void updateState(String menuId) {
		RequestParamsUpdateState requeststate = new RequestParamsUpdateState();
		requeststate.setAdmittednoticeno(admittednoticeno);
		requeststate.setMenu_id(menuId);
		requeststate.setReqType("APP");
		// teacherid is filled with the session token from the application's BaseBean.
		requeststate.setTeacherid(app.getBaseBean().getToken());
		requeststate.setSignature(SignatureUtil.doSign("", requeststate));
		updateService.reqServer("teacher", "updateReportProcess", requeststate, this);
	}

	public void mydialoged(String content, int type) {
		mydialog = MyDialog.getDialog(this, true);
		mydialog.setOnClick(this);
		mydialog.show(content, "取消", "确定", type);
	}

	@Override
	public void onClick(int type) {
		// -1 closes the screen. Any other type sends the update using the field menuid, not the
		// type value.
		if (type == -1) {
			finish();
		} else {
			updateState(menuid);
		}
	}

	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return lifeList.size();
		}

		@Override
		public Object getItem(int position) {
			return lifeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so an id stays tied to its item only while the list is unchanged.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a view is inflated only when none is handed back, and every row's
			// texts are then reset. A goodsnum of 2 shows as x2.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.liftlist_item, parent, false);
			}
			LifeDao dao = lifeList.get(position);
			((TextView) convertView.findViewById(R.id.shanpin_tv)).setText(dao.getGoodstitle());
			((TextView) convertView.findViewById(R.id.shanpinnum_tv)).setText("x" + dao.getGoodsnum());
			return convertView;
		}
	};
}
