/*
 * Builds, fills and shows a loading dialog in one static call, so callers need not touch the
 * constructor. show applies the ProgressHUD style and inflates progress_hud, then either sets the
 * message or hides its view. It wires cancelability and the cancel listener, and returns the
 * dialog already showing so the caller can dismiss it later.
 */
package com.pribevan.hateacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribevan.hqteacher.R;

/**
 * A small loading dialog: spinner image and an optional message.
 */
public class ProgressHUD extends Dialog {

	public ProgressHUD(Context context, int theme) {
		super(context, theme);
	}

	public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);
		dialog.setContentView(R.layout.progress_hud);
		TextView messageView = (TextView) dialog.findViewById(R.id.message);
		// A null or empty message sets the view to GONE, so the dialog shows without any text.
		if (TextUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setText(message);
		}
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}
}
