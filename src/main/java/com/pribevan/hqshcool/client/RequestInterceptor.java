/*
 * Runs a server request Observable and turns its outcome into template callbacks for subclasses.
 */
package com.pribevan.hqshcool.client;

import com.pribevan.hqteacher.bean.BaseResponseParams;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  类描述：       网络连接拦截器类
 */
abstract class RequestInterceptor {

	public void execute(Observable<ResponseBody> observable) {

		// The request runs on an io thread and the subscriber callbacks run on the main thread.
		// doOnSubscribe sits after observeOn with no later subscribeOn, so onStart runs on the
		// thread that calls execute.
		observable
				.doOnNext(new Action1<ResponseBody>() {
					@Override
					public void call(ResponseBody userEntity) {
					}
				}).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				// 订阅时执行 onStart
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						onStart();
						System.out.println("请求开始");
					}
				})
				.subscribe(new Subscriber<ResponseBody>() {
					@Override
					public void onNext(ResponseBody responseBody) {
						try {
							String json = responseBody.string();
							System.out.println(json);
							BaseResponseParams response = new Gson().fromJson(json, BaseResponseParams.class);
							// The body is parsed as BaseResponseParams to read its code. For
							// example, respcode "0000" calls onResponse with the raw JSON, while
							// any other code such as "1001" calls onFailDo and then onFail with
							// the server message and code.
							if ("0000".equals(response.getRespcode())) {
								onResponse(json);
								System.out.println("返回成功-");
							} else {
								onFailDo(json, response.getRespmsg(),response.getRespcode());
								onFail(response.getRespmsg(),response.getRespcode());
								System.out.println("返回失败-");
							}
							responseBody.close();
						} catch (IOException e) {
							// A read failure is only printed; no failure callback runs for it.
							e.printStackTrace();
						}
					}

					@Override
					public void onError(Throwable throwable) {
						onErrors(throwable.getMessage());
						System.out.println("请求失败-" + throwable.getMessage());
					}

					@Override
					public void onCompleted() {
						// Follows the final onNext, so onComplete runs after the success or
						// failure callbacks.
						onComplete();
						System.out.println("加载完成");
					}
				});
	}

	/**
	 * 开始
	 */
	public abstract void onStart();

	/**
	 * 成功
	 */
	public abstract void onResponse(String response);

	/**
	 * 失败需要处理
	 */
	public abstract void onFailDo(String response, String msg, String msgCode);
	
	/**
	 * 失败 不需要处理
	 * @param msg		服务器返回回来的 信息描述
	 * @param msgCode	服务器返回回来的 代码	0000为正确
	 */
	public abstract void onFail(String msg, String msgCode);

	/**
	 * 错误
	 */
	public abstract void onErrors(String msg);

	/**
	 * 加载完成
	 */
	public abstract void onComplete();

}
