/*
 * Collects runtime permissions, asks the platform only for those not yet granted, and reports the
 * outcome to a listener. A caller builds it with of or a constructor and calls request from an
 * activity. The caller then forwards that activity's permission result to
 * onRequestPermissionsResult, which turns it into onGranted or onDenied. Both steps rely on the
 * same request code, 100, to match the result to this request.
 */
package com.sj4399.mcpetool.app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;

/**
 * Wrapper for permission request.
 * 
 */
public class AuthCompat {

	/**
	 * Permissions to check and request; the constructor drops null entries.
	 */
	private ArrayList<String> permissions;
	/**
	 * Permissions still missing at the last request call; it is cleared and rebuilt on each call.
	 */
	private ArrayList<String> pendingPermissions;

	private OnResultListener listener;

	public interface OnResultListener {
		void onGranted();

		void onDenied();
	}

	public static AuthCompat of(String... permissions) {
		return new AuthCompat(permissions);
	}

	public AuthCompat(String... permissions) {
		this(null, permissions);
	}

	public AuthCompat(OnResultListener listener, String... permissions) {
		this.listener = listener;
		this.permissions = new ArrayList<>();
		this.pendingPermissions = new ArrayList<>();
		for (String permission : permissions) {
			if (permission == null)
				continue;
			this.permissions.add(permission);
		}
	}

	public AuthCompat setListener(OnResultListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * True only if every listed permission is granted; an empty list gives true.
	 */
	public boolean hasPermissions(Activity activity) {
		boolean has = true;
		for (String permission : permissions) {
			has &= ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
		}
		return has;
	}

	public void request(Activity activity) {
		pendingPermissions.clear();
		for (String permission : permissions) {
			if (ActivityCompat.checkSelfPermission(activity,
					permission) != PackageManager.PERMISSION_GRANTED) {
				pendingPermissions.add(permission);
			}
		}
		// When everything is already granted, no system dialog is shown and the listener is never
		// called.
		if (!pendingPermissions.isEmpty()) {
			ActivityCompat.requestPermissions(activity,
					pendingPermissions.toArray(new String[0]),
					100);
		}
	}

	public void onRequestPermissionsResult(Activity activity,
			int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		// Results for other request codes, empty result arrays and calls with no listener set are
		// ignored.
		if (activity == null || requestCode != 100
				|| permissions.length == 0 || grantResults.length == 0
				|| listener == null) {
			return;
		}
		// One denied entry makes the whole request count as denied.
		boolean allGranted = true;
		for (int result : grantResults) {
			allGranted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (allGranted) {
			listener.onGranted();
		} else {
			listener.onDenied();
		}
	}

	public static OnResultListener fromRunnables(Runnable grantedRunnable,
			Runnable deniedRunnable) {
		return new OnResultListener() {
			@Override
			public void onGranted() {
				grantedRunnable.run();
			}

			@Override
			public void onDenied() {
				deniedRunnable.run();
			}
		};
	}
}
