/*
 * Casts findViewById results to whatever view type the caller assigns, for a view tree or a
 * dialog.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.app.Dialog;
import android.view.View;

public final class ViewUtils {

	private ViewUtils() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(View v, int resId) {
		// Because of erasure, a wrong type fails in the caller, not here.
		return (T) v.findViewById(resId);
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T find(Dialog container, int resId) {
		return (T) container.findViewById(resId);
	}

}
