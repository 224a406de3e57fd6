/*
 * Builds the floating icon and the main panel for an activity and shows the icon at once. The
 * panel is kept in a static field, so the static show and hide calls, used by the icon on a tap,
 * reach the most recently built panel.
 */
package com.sj4399.mcpetool.Float;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

public class FloatManager {
	public static FloatMainView mMainFrame = null;
	private FloatMainLogo mMainLogo = null;
	private Activity mContext = null;
	private OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
	
	public FloatManager(Activity context) {
		mContext = context;

		mMainLogo =new FloatMainLogo(context, mClickListener);
		mMainFrame = new FloatMainView(context, mClickListener);
		
		mMainLogo.SetShow(true);
	}

	/**
	 * Throws a NullPointerException if no FloatManager has been built yet.
	 */
	public static void showMainView() {
		mMainFrame.show();
	}
	public static void hideMainView() {
		mMainFrame.hide();
	}
	

	public void recycle() {
		mMainLogo.recycle();
	}
}
