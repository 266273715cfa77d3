/*
 * Entry screen where the teacher types or scans an admission notice number. Both paths put the
 * number into a Bundle under "result", then pass that bundle as "Zxing_bundle" and the limit list
 * as "limitlist" to SearchProgessActivity. The scan path goes through CaptureActivity and comes
 * back in onActivityResult. During setup the screen also sends a version query and hands a parsed
 * reply to UpdateAppManger to show an update notice.
 */
package com.pribevan.hqteacher.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.client.UpdateAppManger;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.LimitDao;
import com.pribevan.hqteacher.bean.ReqVersionParams;
import com.pribevan.hqteacher.bean.RespVersionParams;
import com.google.gson.Gson;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;

/**
 * 老师端  第一个主页 
 * 
 */
public class HomeActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Ties the CaptureActivity launch to its branch in onActivityResult.
	 */
	private static final int SCANNING_REQUEST_CODE = 11;
	private LinearLayout action_bar_left;
	private TextView action_bar_title;
	private ImageView code_img;
	private EditText inputcode_et;
    private Button confirm;
	/**
	 * Read from the "list" extra and only forwarded; it is null if the sender left that extra out.
	 */
	private ArrayList<LimitDao> limitList;

	@Override
	protected void initData() {
		limitList = (ArrayList<LimitDao>) getIntent().getSerializableExtra("list");

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_scan_code);
	}	 	

	@Override
	protected void initWidgetActions() {
		code_img = (ImageView) this.findViewById(R.id.code_img);
		code_img.setOnClickListener(this);
		action_bar_left = (LinearLayout) this.findViewById(R.id.action_bar_left);
		action_bar_title = (TextView) this.findViewById(R.id.action_bar_title);
        confirm=(Button) this.findViewById(R.id.confirm);
        inputcode_et=(EditText)this.findViewById(R.id.inputcode_et);
		action_bar_title.setText("扫码获取录取号");
		action_bar_left.setOnClickListener(this);
		confirm.setOnClickListener(this);
		// The back area is hidden, so this screen offers no action-bar back button.
		action_bar_left.setVisibility(View.GONE);
		//检查升级
		checkVersion();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.code_img:
			Intent intent = new Intent();
			intent.setClass(HomeActivity.this, CaptureActivity.class);
			// If CaptureActivity is already in the task, the activities above it are cleared
			// instead of a second copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivityForResult(intent, SCANNING_REQUEST_CODE);
			break;
		case R.id.confirm:
			String luqucode = inputcode_et.getText().toString();
            // Only an empty string is rejected; whitespace-only input is still forwarded.
            if (TextUtils.isEmpty(luqucode)) {
                Toast.makeText(HomeActivity.this, "请输入录取通知书号或点击扫描条形码", Toast.LENGTH_SHORT).show();
            }else {
				// Builds the same bundle shape the scanner returns, so SearchProgessActivity reads
				// typed and scanned numbers the same way.
				Bundle bundle = new Bundle();
				bundle.putString("result", luqucode);
				Log.d("链接", bundle.getString("result"));
				Intent intento = new Intent();
				intento.setClass(HomeActivity.this, SearchProgessActivity.class);
				intento.putExtra("Zxing_bundle", bundle);
				intento.putExtra("limitlist", limitList);
				startActivity(intento);
			}

            break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNING_REQUEST_CODE:
			// Cancelled or failed scans fall through silently; data is expected to carry a
			// "result" extra.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// 显示扫描到的内容
				Log.d("链接", bundle.getString("result"));
				Intent intent = new Intent();
				intent.setClass(HomeActivity.this, SearchProgessActivity.class);
				intent.putExtra("Zxing_bundle", bundle);
				intent.putExtra("limitlist", limitList);
				startActivity(intent);
			}
			break;
		}
	}
	private RespVersionParams respParams;
	NetService service=new NetService(){
		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			respParams=new Gson().fromJson(respJson, RespVersionParams.class);
			showUpdateDialog(respParams);
		}
		@Override
		public void onErrors(String message) {
			super.onErrors(message);
		}
		@Override
		public void onFail(String msg, String msgCode) {
			// Failure codes 8001 and 8002 are swallowed without the base handling; any other code
			// is reported as usual.
			if(!"8001".equals(msgCode)&&!"8002".equals(msgCode)){
				super.onFail(msg, msgCode);
			}
		}
		public void onComplete() {
			super.onComplete();
		}
	};
	private void checkVersion(){
		ReqVersionParams reqVersionParams=new ReqVersionParams();
		reqVersionParams.setAppenname("HQTC");
		reqVersionParams.setApptype("1");
		try {
			// If the package lookup fails, appversion stays unset and the request is still signed
			// and sent.
			reqVersionParams.setAppversion(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		reqVersionParams.setOstype("0");
		reqVersionParams.setSignature(SignatureUtil.doSign("", reqVersionParams));
		service.reqServer("version", "queryVersion", reqVersionParams, this);
	}
	private void showUpdateDialog(RespVersionParams params){
		if(params!=null){
			// The download location is the URL and file name joined by a slash, for example "dl"
			// and "a.apk" give "dl/a.apk".
			UpdateAppManger manger =new UpdateAppManger(this, params.getDownloadurl()+"/"+params.getFilename());
			manger.showNoticeDialog(params);
		}
	}
}
