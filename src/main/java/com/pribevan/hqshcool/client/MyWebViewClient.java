/*
 * Shows a loading indicator for each page a WebView starts. It hides the indicator when the page
 * finishes, when the indicator is cancelled, or when a five-second check finds the page still
 * under half loaded. onPageStarted replaces any previous indicator and timer, then schedules a
 * one-shot task that hops to the UI thread and reads the WebView's progress. On timeout that task
 * posts a message to mHandler, which dismisses the indicator. onPageFinished relies on
 * onPageStarted having created the indicator first.
 */
package com.pribevan.hqshcool.client;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pribevan.hateacher.widget.ProgressHUD;
import com.pribevan.hqteacher.base.BaseFragmentActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 *  类描述：           WebView 客户端
 */
public class MyWebViewClient extends WebViewClient implements DialogInterface.OnCancelListener{

	private ProgressHUD progressHUD; //正在加载的 加载框
	private Context context;
	private WebView webView;  // 加载网页的  webview
	private Timer mTimer; // 判断加载时间用
	private TimerTask mTimerTask;
	private final int TIMEOUT = 5*1000; // 超时时间
	/**
	 * Only tags the timeout message so handleMessage can tell it apart from other messages.
	 */
	private final int TIMEOUT_ERROR = 9527; // 均为超时响应
	
	public MyWebViewClient(Context context,WebView webView) {
		this.context =context;
		this.webView =webView;
	}
	
	/**
	 * Created without a Looper argument, so it binds to the Looper of the thread that constructs
	 * this client.
	 */
	private Handler mHandler = new Handler() {   // 转到 主线程
		@Override
		public void handleMessage(Message msg) {
				if (msg.what == TIMEOUT_ERROR ) {
					System.out.println("===》 收到消息: webView超时");
					try {
						progressHUD.dismiss();
						
					} catch (Exception e) {
						if (Looper.myLooper() == null) { // 主线程已有 Looper，加载框随窗口关闭
							Looper.prepare();
							progressHUD.dismiss();
							Looper.loop();
						}
					}
				}
		}
	};
	
	@Override
	public void onPageFinished(WebView view, String url) {
		
		progressHUD.dismiss();
		
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
		}
		
		super.onPageFinished(view, url);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		return super.shouldOverrideUrlLoading(view, url);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		
		// 证书错误时取消加载
		super.onReceivedSslError(view, handler, error);
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		
		// 重定向时先关掉上一次的加载框和计时器
		if (progressHUD != null) {
			progressHUD.dismiss();
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
		}
		// 弹出  正在加载的窗口
		progressHUD = ProgressHUD.show(context, "正在加载", true,
				true, this);
		
		// 启动超时检测线程
		mTimer = new Timer();
		// Progress between 50 and 99 at the check does nothing, leaving the indicator up until
		// onPageFinished.
		mTimerTask = new TimerTask() {
			// The context passed to the constructor must be a BaseFragmentActivity, since this
			// task casts it to post back to the UI thread.
			@Override
			public void run() {
				
				((BaseFragmentActivity)context).runOnUiThread(new Runnable() {  
					@Override
					public void run() {
						System.out.println("======> mWebView.getProgress()="+webView.getProgress());
						// 超时后加载进度仍不到50%，视为超时，关闭加载框
						if (webView.getProgress() < 50) {
							Message msg = new Message();
							msg.what = TIMEOUT_ERROR;
							mHandler.sendMessage(msg);
							if (mTimer != null) {
								mTimer.cancel();
								mTimer.purge();
							}
						}
						// 如果加载完成
						if (webView.getProgress() == 100) {
							System.out.println("======> 未超时");
							if (mTimer != null) {
								mTimer.cancel();
								mTimer.purge();
							}
						}
					}
				});
			}
		};
		// A cancelled Timer cannot schedule again, which is why each page start builds a new Timer
		// instead of reusing the old one.
		mTimer.schedule(mTimerTask, TIMEOUT); // 启动timer
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		progressHUD.dismiss();
	}
}
