/*
 * Shows a semi-transparent, screen-scaled Dialog that holds a progress bar and a message line,
 * with chainable setters for progress, text and cancelability. Callers build it from an Activity,
 * call show, update it as work proceeds, and close it with dismiss or cancel.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sj4399.mcpetool.mcpesdk.floatview.util.ViewUtils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

/**
 * 浮窗专用的进度条对话框
 */
public class FloatProgressDialog {

	private Dialog dialog;
	private ProgressBar progressBar;
	private TextView progressMsg;

	public FloatProgressDialog(Activity ac) {
		dialog = new Dialog(ac, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.setContentView(R.layout.float_dialog_backupprogress);
		progressBar = (ProgressBar) ViewUtils.find(dialog, R.id.progressBar);
		progressMsg = (TextView) ViewUtils.find(dialog, R.id.progressMsg);

		// 透明度
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lParams = window.getAttributes();
		window.setGravity(Gravity.CENTER);

		// 设置宽高
		DisplayMetrics metrics = new DisplayMetrics();
		ac.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final float RATIO = 1.5f;
		// On a 1280x720 screen this gives 414*1.5 = 621 by 178*1.5 = 267 pixels, and alpha 0.7
		// makes the whole window 70% opaque.
		lParams.width = (int) (metrics.widthPixels * 414f / 1280f * RATIO);
		lParams.height = (int) (metrics.heightPixels * 178f / 720f * RATIO);
		lParams.alpha = 0.7f;
		window.setAttributes(lParams);
	}

	public Dialog show() {
		dialog.show();
		return dialog;
	}

	public FloatProgressDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public void dismiss() {
		if ( dialog != null ) {
			dialog.dismiss();
		}
	}

	public FloatProgressDialog setProgress(int progress) {
		progressBar.setProgress(progress);
		return this;
	}

	public FloatProgressDialog setMessage(String msg) {
		progressMsg.setText(msg);
		return this;
	}

	public FloatProgressDialog setMessage(int resId) {
		progressMsg.setText(resId);
		return this;
	}

	/**
	 * Formats through the dialog's context, so args fill the string resource's placeholders.
	 */
	public FloatProgressDialog setMessage(int resId, Object... args) {
		progressMsg.setText(dialog.getContext().getString(resId, args));
		return this;
	}

	/**
	 * msg is treated as a format pattern, so a literal percent sign must be written as %%.
	 */
	public FloatProgressDialog setMessage(String msg, Object... args) {
		progressMsg.setText(String.format(msg, args));
		return this;
	}

	/**
	 * Unlike dismiss, Dialog.cancel also notifies any cancel listener before dismissing.
	 */
	public void cancel() {
		dialog.cancel();
	}


}
