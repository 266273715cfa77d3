/*
 * Sends a JSON-encoded object to a server path through a shared Retrofit RxJava service, and ties
 * the request lifecycle to a loading indicator and toasts. reqServer records the context,
 * serialises the object with Gson and hands the resulting Observable to execute. The callbacks
 * from execute land here: onStart shows the indicator, onComplete and onErrors hide it, and onFail
 * toasts the server message. onResponse and onFailDo are left empty for subclasses.
 */
package com.pribevan.hqshcool.client;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.pribevan.hateacher.widget.ProgressHUD;
import com.pribevan.hqshcool.client.interfaces.PribevanServiceInterface;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;

public class NetService extends RequestInterceptor implements DialogInterface.OnCancelListener {

	public static final String BASE_URL = "https://school.example/";
	public static final String URL_LOGIN = "mainBusiness";

	private static Retrofit retrofit = null;
	private ProgressHUD progressHUD;
	private Context context;

	/**
	 * Builds the Retrofit instance once and shares it across all NetService objects; the base URL
	 * comes from the BASE_URL system property, falling back to the constant. Converters are tried
	 * in the order added, so strings go through the scalars converter and other types through
	 * Gson.
	 */
	Retrofit getAdapter() {

		if (retrofit == null) {
			retrofit = new Retrofit.Builder()
					.addConverterFactory(ScalarsConverterFactory.create())
					.addConverterFactory(GsonConverterFactory.create())
					.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
					.baseUrl(System.getProperty("BASE_URL", BASE_URL)).build();
		}
		return retrofit;
	}

	/**
	 * 请求服务器
	 * 
	 * @param mPath
	 * @param object
	 * @param context
	 */
	public void reqServer(String mPath,final Object object, Context context) {
		// Must be set before execute, because onStart uses it to show the indicator.
		this.context = context;
		Retrofit adapter = getAdapter();
		PribevanServiceInterface service = adapter.create(PribevanServiceInterface.class);
		String json = initJson(object);
		Observable<ResponseBody> observable = service.requestServer(mPath, json);
		execute(observable);
	}
	
	/**
	 * 请求服务器
	 * 
	 * @param mPath
	 * @param yPath
	 * @param object
	 * @param context
	 */
	public void reqServer(String mPath,String yPath,final Object object, Context context) {
		this.context = context;
		Retrofit adapter = getAdapter();
		PribevanServiceInterface service = adapter.create(PribevanServiceInterface.class);
		String json = initJson(object);
		Observable<ResponseBody> observable = service.requestServer2(mPath,yPath, json);
		execute(observable);
	}

	private String initJson(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * 重名方法 实现子类
	 */
	@Override
	public void onResponse(String respJson) {
	}

	/**
	 * 重名方法 实现子类
	 */
	@Override
	public void onFailDo(String respJson,String msg, String msgCode) {
	}

	@Override
	public void onErrors(String message) {
		Toast.makeText(context, "网络连接失败", Toast.LENGTH_SHORT).show();
		// An error ends the stream without onCompleted, so the indicator is hidden here as well.
		progressHUD.dismiss();
	}

	@Override
	public void onFail(String msg, String msgCode) {
		Toast.makeText(context, ""+msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart() {
		progressHUD = ProgressHUD.show(context, "正在加载", true, true, this);
	}

	@Override
	public void onComplete() {
		progressHUD.dismiss();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		progressHUD.dismiss();
	}
	
}
