/*
 * Carries a status derived from a result code or a key plus a message, an optional data payload,
 * and a cached flag backed by navigation preferences.
 */
package com.sj4399.mcpetool.app.state;

import android.content.Context;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.preference.NavigationPreference;

public class Resource<T> {

	private String key;
	private String message;
	private int code;
	private int status;
	private T data;
	private boolean cached = false;

	public Resource(int code, String msg) {
		this.code = code;
		this.message = msg;
		// Status is 2 when code is 0 and StringUtils reports the message as empty, 1 for code 0
		// with a message, and 0 for any nonzero code; for example, Resource(5, "x") gives status
		// 0.
		if (code == 0 && StringUtils.isEmpty(msg))
			this.status = 2;
		else if (code == 0)
			this.status = 1;
		else
			this.status = 0;
	}

	public Resource(String key, String msg) {
		this.key = key;
		this.message = msg;
		// Same three statuses, driven by the key: 2 with no key and no message, 1 with only a
		// message, and 0 whenever a key is present.
		if (StringUtils.isEmpty(key) && StringUtils.isEmpty(msg))
			this.status = 2;
		else if (StringUtils.isEmpty(key))
			this.status = 1;
		else
			this.status = 0;
	}

	public Resource() {
		this(null);
	}

	public Resource(String msg) {
		this(0, msg);
	}

	/**
	 * cached mirrors whether the navigation stored under the key argument is marked shown; that
	 * argument is separate from the key field.
	 */
	public void load(Context context, String key) {
		this.cached = NavigationPreference.isNavigationShown(context, key);
	}

	public void unload(Context context, String key) {
		this.cached = false;
		NavigationPreference.hideNavigation(context, key);
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public int getCode() {
		return code;
	}

	public String getKey() {
		return key;
	}

	public boolean isCached() {
		return cached;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
