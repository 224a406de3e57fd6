/*
 * Date and time helpers built on the "yyyy-MM-dd HH:mm:ss" text form and the device's local clock
 * and time zone. between compares the current time against two such strings through after and
 * before. Both parse their argument with stringToTimestamp. The other methods format a timestamp
 * or compute the start of the current local day.
 */
package cn.m4399.support;

import android.content.Context;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class UTime {

	/**
	 * 把Timestamp类型转换成yyyy-MM-dd HH:mm:ss
	 * */
	public static String timestampToString(Timestamp time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
				.format(time);
	}

	/**
	 * 把字符串转换成Timestamp
	 * */
	private static Timestamp stringToTimestamp(String s) {
		Timestamp ts = null;
		try {
			// Timestamp.valueOf needs the "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form. Other text throws
			// IllegalArgumentException, which is logged here and leaves null.
			ts = Timestamp.valueOf(s);
		} catch (IllegalArgumentException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return ts;
	}

	/**
	 * 判断是否大于某时间，时间的格式为：yyyy-MM-dd HH:mm:ss
	 * */
	private static boolean after(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		// Formatting now and parsing it back drops the milliseconds, so the current time is
		// compared at whole-second precision.
		String now = sdf.format(new Date());
		Timestamp nowTimestamp = Timestamp.valueOf(now);
		Timestamp timestamp = stringToTimestamp(time);
		return nowTimestamp.after(timestamp);
	}

	/**
	 * 判断是否小于某时间，时间的格式为：yyyy-MM-dd HH:mm:ss
	 * */
	private static boolean before(String time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		String now = sdf.format(new Date());
		Timestamp nowTimestamp = Timestamp.valueOf(now);
		Timestamp timestamp = stringToTimestamp(time);
		return nowTimestamp.before(timestamp);
	}

	/**
	 * 判断是否在某个时间范围内,时间的格式为：yyyy-MM-dd HH:mm:ss
	 * */
	public static boolean between(String startTime, String endTime) {
		// Both bounds are strict, so at exactly startTime or exactly endTime the result is false.
		if (after(startTime) && before(endTime)) {
			return true;
		}
		return false;
	}

	/**
	 * 格式化日期
	 * 
	 * @param stamp 时间戳,秒为单位
	 */
	public static String formatDate(long stamp) {
		// The argument is in seconds and Date wants milliseconds, so 90061 becomes 90061000 ms
		// before local formatting.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
				.format(new Date(stamp * 1000));
	}

	/**
	 * @return 当天零点时间戳(毫秒)
	 */
	public static long getDayStartMs(Context context) {
		// All fields and the current millis come from one Calendar instance, so they describe the
		// same moment.
		Calendar cal = Calendar.getInstance();
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int millis = cal.get(Calendar.MILLISECOND);
		long now = cal.getTimeInMillis();
		cal.clear();
		// Subtracts the elapsed local hours, minutes, seconds and milliseconds from the current
		// millis, so at 08:30:15.000 it subtracts 30615000 ms.
		return now - ((hour * 60 * 60) + (minute * 60) + second) * 1000 - millis;
	}
}
