/*
 * Writes Android log lines under "GameSDK" tags, filtered by a level fixed at class load from
 * Config.DEBUG. d and v tag each line with the caller found by walking a fresh stack trace, while
 * e always uses the plain tag.
 */
package cn.m4399.common;

import android.util.Log;

import cn.m4399.config.Config;

public class Logger {
	private static int logLevel = Config.DEBUG ? Log.DEBUG : Log.INFO;

	public static void d(String msg) {
		if (Log.DEBUG >= logLevel) {
			String tag = "GameSDK-" + getCallerTag();
			Log.d(tag, msg == null ? "null" : msg);
		}
	}

	public static void e(String msg) {
		if (Log.ERROR >= logLevel) {
			Log.e("GameSDK", msg);
		}
	}

	public static void v(String msg) {
		if (Log.VERBOSE >= logLevel) {
			String tag = "GameSDK-" + getCallerTag();
			Log.v(tag, msg == null ? "null" : msg);
		}
	}

	private static String getCallerTag() {
		String cls = "<unknown>";
		String method;
		StackTraceElement[] stackTaraces = new Throwable().fillInStackTrace()
				.getStackTrace();
		// Frame 0 is getCallerTag and frame 1 is d or v, so index 2 is their caller; a frame in
		// cn.x.Outer$Inner.run yields the tag suffix "Inner.run".
		for (int i = 2; i < stackTaraces.length; i++) {
			if (!stackTaraces[i].getClass().equals(Logger.class)) {
				cls = stackTaraces[i].getClassName();
				cls = cls.substring(cls.lastIndexOf('.') + 1);
				cls = cls.substring(cls.lastIndexOf('$') + 1);
				method = cls + "." + stackTaraces[i].getMethodName();
				return method;
			}
		}
		return cls;
	}
}
