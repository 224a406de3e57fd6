/*
 * Wraps a plain Dialog that previews a screenshot with save and discard buttons, sized relative to
 * the screen. The setters return this, so calls chain before show. showDefaultDialog wires both
 * buttons to ScreenshotHelper: each records accept or reject under ScreenshotHelper.LOCK and calls
 * notifyAll, so a thread waiting on that lock can resume with the user's choice.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.mcpetool.mcpesdk.floatview.listener.OnTakeScreenshotPreviewListener;
import com.sj4399.mcpetool.mcpesdk.floatview.util.ViewUtils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScreenshotHelper;

/**
 * 浮窗截屏的对话框
 */
public class FloatPreviewDialog {

	/**
	 * Shared listener instance that FloatScreenshotView installs before each shortcut screenshot.
	 */
	public static final ScreenshotHelper.OnTakeScreenshotListener<FloatPreviewDialog> DEFAULT_LISTENER = new OnTakeScreenshotPreviewListener();

	private Dialog dialog; // 此为Dialog，而不是 DialogFragment

	private ImageView imageView;
	private TextView save;
	private TextView giveUp;

	public FloatPreviewDialog(Activity activity) {
		dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		dialog.setContentView(R.layout.float_screenshot_dialog);

		imageView = (ImageView) ViewUtils.find(dialog, R.id.preview_image);
		save = (TextView) ViewUtils.find(dialog, R.id.save);
		giveUp = (TextView) ViewUtils.find(dialog, R.id.giveUp);

		Window window = dialog.getWindow();

		WindowManager.LayoutParams lParams = window.getAttributes();
		window.setGravity(Gravity.CENTER);

		// 设置宽高
		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		final float RATIO = 1.5f;
		// Both sides scale with the display, e.g. a 1280x720 screen gives 685*1.5 = 1027 by
		// 400*1.5 = 600 pixels.
		lParams.width = (int) (metric.widthPixels * 685f / 1280f * RATIO);
		lParams.height = (int) (metric.heightPixels * 400f / 720f * RATIO);
		window.setAttributes(lParams);
	}

	public Dialog show() {
		dialog.show();
		return dialog;
	}

	/**
	 * The text overload runs first, so null text keeps the layout's label; the action runs on
	 * click, but the dialog is not dismissed here.
	 */
	public FloatPreviewDialog setPositiveButton(CharSequence text, final Runnable action) {
		setPositiveButton(text);
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( action != null ) {
					action.run();
				}
			}
		});
		return this;
	}

	/**
	 * 确认保存的方法
	 */
	public FloatPreviewDialog setPositiveButton(CharSequence chars) {
		if (chars != null) {
			save.setText(chars);
		}
		return this;
	}

	public FloatPreviewDialog setPositiveEnable(boolean enabled) {
		save.setEnabled(enabled);
		return this;
	}


	/**
	 * Unlike the save button, this dismisses after running the action, but only when an action was
	 * given; with a null action a click does nothing.
	 */
	public FloatPreviewDialog setNegativeButton(CharSequence text, final Runnable action) {
		setNegativeButton(text);
		giveUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if ( action != null ) {
					action.run();
					dismiss();
				}
			}
		});
		return this;
	}

	public FloatPreviewDialog setNegativeButton(CharSequence chars) {
		if (chars != null) {
			giveUp.setText(chars);
		}
		return this;
	}

	public FloatPreviewDialog setPreviewImage(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		return this;
	}

	public void dismiss() {
		if ( dialog != null ) {
			dialog.dismiss();
		}
	}


	/**
	 * 显示默认的对话框
	 * @param bitmap 要显示的图片
	 */
	public static FloatPreviewDialog showDefaultDialog(Bitmap bitmap) {
		// Returns null without showing anything when no main activity is available, so callers
		// must handle null.
		MainActivity ac = MainActivity.currentMainActivity.get();
		if (ac == null) {
			return null;
		}
		FloatPreviewDialog dialog = new FloatPreviewDialog(ac).setPositiveButton(null, new Runnable() {
			@Override
			public void run() {
				// The flag is set inside the lock before notifyAll, so the woken waiter reads the
				// decision.
				synchronized (ScreenshotHelper.LOCK) {
					ScreenshotHelper.setAccept(true);
					ScreenshotHelper.LOCK.notifyAll();
				}

			}
		}).setNegativeButton(null, new Runnable() {
			@Override
			public void run() {
				synchronized (ScreenshotHelper.LOCK) {
					ScreenshotHelper.setAccept(false);
					ScreenshotHelper.LOCK.notifyAll();
				}

			}
		});
		dialog.setPreviewImage(bitmap);
		dialog.show();
		return dialog;
	}

}
