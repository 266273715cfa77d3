/*
 * Shows a single app-wide modal dialog built from the my_dialog layout, with either one confirm
 * button or a confirm and a cancel button. getDialog stores the context and the confirm-only flag
 * in static fields and returns the one shared instance; setOnClick then registers the callback,
 * and show builds and displays the dialog. The static dialog reference also marks whether a dialog
 * is open: show does nothing while it is set, and dismiss clears it. So each show after a dismiss
 * inflates a fresh view.
 */
package com.pribevan.hateacher.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pribevan.hqteacher.R;

public class MyDialog {
	private static Context mcontext;
	private static View view;
	private static Dialog newDialog;
	private CallBack callBack;
	private static boolean confirmOnly;
	private static MyDialog instance;

	/**
	 * Both statics are overwritten on every call, even while a dialog is open, and the click
	 * handlers read confirmOnly only at the moment of the click.
	 */
	public static MyDialog getDialog(Context context, boolean confirm) {
		confirmOnly = confirm;
		mcontext = context;
		if (instance == null) {
			instance = new MyDialog();
		}
		return instance;
	}

	public void show(String content, String button) {
		if (newDialog == null) {
			view = LayoutInflater.from(mcontext).inflate(R.layout.my_dialog,
					null);
			TextView title = (TextView) view.findViewById(R.id.dialog_content);
			title.setText(content);
			TextView btn = (TextView) view.findViewById(R.id.confirm_bt);
			btn.setText(button);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// In confirm-only mode the dialog closes only after a registered callback has
					// run, and that callback receives -1.
					if (confirmOnly) {
						if (callBack != null) {
							callBack.onClick(-1);
							dismiss();
						}
					} else {
						dismiss();
					}

				}
			});
			newDialog = new AlertDialog.Builder(mcontext).setView(view).create();
			newDialog.setCanceledOnTouchOutside(false);
			newDialog.setCancelable(false);
			if (mcontext != null) {
				newDialog.show();
			}
		}
	}

	public void show(String content, String button, String cancel,
			final int type) {
		if (newDialog == null) {
			view = LayoutInflater.from(mcontext).inflate(R.layout.my_dialog,
					null);
			TextView title = (TextView) view.findViewById(R.id.dialog_content);
			title.setText(content);
			TextView btn = (TextView) view.findViewById(R.id.confirm_bt);
			TextView cancelBt = (TextView) view.findViewById(R.id.cancel_bt);
			cancelBt.setText(cancel);
			cancelBt.setVisibility(View.VISIBLE);
			btn.setText(button);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			// Here the cancel button, not the confirm button, reports to the callback, passing the
			// caller's type.
			cancelBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (confirmOnly) {
						if (callBack != null) {
							callBack.onClick(type);
							dismiss();
						}
					} else {
						dismiss();
					}
				}
			});
			newDialog = new AlertDialog.Builder(mcontext).setView(view).create();
			newDialog.setCanceledOnTouchOutside(false);
			newDialog.setCancelable(false);
			if (mcontext != null) {
				newDialog.show();
			}
		}
	}

	public static void dismiss() {
		if (newDialog != null) {
			if (newDialog.isShowing()) {
				newDialog.dismiss();
			}
			newDialog = null;
		}
	}

	public void setOnClick(CallBack callBack) {
		this.callBack = callBack;
	}

	public interface CallBack {
		public void onClick(int which);
	}
}
