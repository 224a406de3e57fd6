/*
 * Builds the screenshot panel for the floating window and connects its three controls to
 * ScriptManager and to shared static state. Every getView call inflates a fresh view, but
 * showShortcut and the two callbacks are static. All views therefore share them, and each setter
 * replaces the earlier callback.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.sj4399.mcpetool.mcpesdk.floatview.util.ViewUtils;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScreenshotHelper;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

public class FloatScreenshotView {

	/**
	 * Updated by the show-shortcut toggle before its callbacks run, so they can read the new
	 * value.
	 */
	public static boolean showShortcut = false;
	private static Runnable hideShotcutCallback;
	private static Runnable displayShotcutCallback;

	/**
	 * 获取显示的View
	 */
	public static View getView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.float_screenshot, null);
		ViewUtils.find(view, R.id.shortcut).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击快捷键截屏
				ScreenshotHelper.setOnTakeScreenshotListener(FloatPreviewDialog.DEFAULT_LISTENER);
				// Runs after DEFAULT_LISTENER is installed, so the capture is delivered to the
				// preview dialog flow.
				ScriptManager.takeScreenshot("mcpe");
			}
		});

		ToggleButton tb_hide_gui = (ToggleButton) ViewUtils.find(view, R.id.hide_gui);
		tb_hide_gui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Forwards every toggle change, so the next capture follows the current state.
				ScriptManager.setScreenshotHidGui(isChecked);
			}
		});

		ToggleButton tb_shortcut = (ToggleButton) ViewUtils.find(view, R.id.show_shortcut);
		tb_shortcut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				showShortcut = isChecked;
				// If no callback is set for the new state, nothing runs, but showShortcut is still
				// updated.
				if ( !isChecked && hideShotcutCallback != null ) {
					hideShotcutCallback.run();
				} else if ( isChecked && displayShotcutCallback != null ) {
					displayShotcutCallback.run();
				}
			}
		});
		return view;
	}

	public static void setHideShotcutCallback(Runnable runnable) {
		hideShotcutCallback = runnable;
	}

	public static void setDisplayShotcutCallback(Runnable callback) {
		displayShotcutCallback = callback;
	}
}
