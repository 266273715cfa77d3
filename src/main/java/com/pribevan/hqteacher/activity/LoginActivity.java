/*
 * Signs in a teacher. onClick checks both fields, then builds a signed LoginType and posts it. The
 * answer is parsed once into a JsonObject tree, and both the BaseBean stored on the application
 * and the menulist permissions are read from that tree. HomeActivity then starts and the login
 * screen finishes.
 */
package com.pribevan.hqteacher.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.BaseBean;
import com.pribevan.hqteacher.bean.LimitDao;
import com.pribevan.hqteacher.bean.LoginType;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 老师登录: the answer's profile becomes the application's BaseBean, and the teacher's permission
 * list goes to HomeActivity as "list".
 */
public class LoginActivity extends BaseFragmentActivity implements View.OnClickListener {
	private EditText et_account, et_pwd;
	private Button login_bt;

	NetService service = new NetService() {
		@Override
		public void onResponse(String respJson) {
			super.onResponse(respJson);
			Gson gson = new Gson();
			JsonObject response = gson.fromJson(respJson, JsonObject.class);
			app.setBaseBean(gson.fromJson(response, BaseBean.class));
			// If the answer has no menulist, Gson returns null for the missing element and
			// HomeActivity receives a null list.
			ArrayList<LimitDao> limitList = gson.fromJson(response.get("menulist"),
					new TypeToken<ArrayList<LimitDao>>() {
					}.getType());
			Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
			// The list is an ArrayList of Serializable LimitDao, which lets it travel as a
			// Serializable extra.
			intent.putExtra("list", limitList);
			startActivity(intent);
			// Finishing takes login off the back stack, so pressing back from HomeActivity does
			// not return here.
			finish();
		}
	};

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void initWidgetActions() {
		et_account = (EditText) findViewById(R.id.et_account);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		login_bt = (Button) findViewById(R.id.login_bt);
		login_bt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String account = et_account.getText().toString();
		String password = et_pwd.getText().toString();
		// If either field is empty, a toast is shown and nothing is sent.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入账号和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		LoginType request = new LoginType();
		request.setAccount(account);
		request.setPassword(password);
		request.setSignature(SignatureUtil.doSign("", request));
		service.reqServer(NetService.URL_LOGIN, request, this);
	}
}
