/*
 * Drives an in-app update. A confirm dialog shows the version description, and its positive button
 * starts a download of apkUrl; the bytes are written to a local file, which is then opened with
 * the package installer. The download is an Rx chain: the copy runs on the io scheduler, while the
 * install intent or the failure toast run on the main thread. The negative button only closes the
 * dialog.
 */
package com.pribevan.hqshcool.client;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pribevan.hqshcool.client.interfaces.PribevanServiceInterface;
import com.pribevan.hqteacher.bean.RespVersionParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 版本更新: asks whether to update, downloads the new package and hands it to the installer.
 */
public class UpdateAppManger {
	private final Context context;
	private final String apkUrl;

	public UpdateAppManger(Context context, String apkUrl) {
		this.context = context;
		this.apkUrl = apkUrl;
	}

	public void showNoticeDialog(RespVersionParams params) {
		new AlertDialog.Builder(context).setTitle("发现新版本").setMessage(params.getVersiondesc())
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						downloadApk();
					}
				}).setNegativeButton("以后再说", null).show();
	}

	private void downloadApk() {
		// The file sits in the app's external files directory, named after the URL's last path
		// segment. FileOutputStream truncates any older file of that name.
		final File apkFile = new File(context.getExternalFilesDir(null),
				Uri.parse(apkUrl).getLastPathSegment());
		PribevanServiceInterface service = new NetService().getAdapter()
				.create(PribevanServiceInterface.class);
		// Any IOException while copying is rethrown unchecked, so Rx routes it to onError; that
		// shows the failure toast and nothing is installed.
		service.getApk(apkUrl).map(new Func1<ResponseBody, File>() {
			@Override
			public File call(ResponseBody body) {
				try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				return apkFile;
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<File>() {
					@Override
					public void onNext(File file) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						// NEW_TASK is set because context need not be an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onCompleted() {
					}
				});
	}
}
