/*
 * Logs the URL, builds a Netroid JSON object request with no body, sets a 10000 timeout and the
 * tag through ImageHelper, then queues it; the listener receives the parsed response.
 */
package com.sj4399.mcpetool.http;

import android.util.Log;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.sj4399.mcpetool.Util.ImageHelper;

import org.json.JSONObject;

public class BaseRequest {

	private static final int TIMEOUT = 10000;

	public static void requestJsonObject(String url, String tag, Listener<JSONObject> listener) {
		Log.d(BaseRequest.class.getSimpleName(), url);
		JsonObjectRequest request = new JsonObjectRequest(url, null, listener);
		ImageHelper.setTimeout(request, TIMEOUT);
		request.setTag(tag);
		ImageHelper.addRequest(request);
	}

}
