/*
 * Static helpers: a connectivity check against the SDK's application context, a regex lookup of
 * one query parameter in a URL, and the device's Android ID as a string.
 */
package cn.m4399.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.m4399.operate.provider.SdkContext;

public class NetworkUtils {

	public static boolean isNetworkAvailable() {
		SdkContext self = SdkContext.getInstance();
		ConnectivityManager manager = (ConnectivityManager) self.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info;
		try {
			info = manager.getActiveNetworkInfo();
		} catch (SecurityException e) {
			return false;
		}
		if (info == null)
			return false;
		// A network that is still connecting counts as available.
		return info.isConnectedOrConnecting();
	}

	public static String getQueryParam(String url, String field) {
		try {
			// The URL is split on its raw separators and only the matched value is decoded,
			// so an encoded '&' inside a value stays part of that value.
			String decodeH5 = url;
			Pattern pattern = Pattern.compile("(?:^|[?&])" + field + "=([^&]*)(&|$)");
			Matcher matcher = pattern.matcher(decodeH5);
			// For example, url "pay?id=7&msg=a%26b" with field "msg" matches up to the next raw
			// '&' and decodes to "a&b"; when nothing matches, null is returned.
			if (matcher.find()) {
				return URLDecoder.decode(matcher.group(1), "UTF-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	public static String getAndroidId(Context context) {
		// Concatenating "" turns a null lookup result into the text "null".
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID) + "";
	}

}
