package com.sj4399.comm.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and spans. Text dates without a pattern of their own are read as
 * "yyyy-MM-dd HH:mm:ss". Spans are counted from the second argument to the first, so a later
 * first argument gives a positive span.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private static SimpleDateFormat formatter(String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String format(long millis, String pattern) {
        return formatter(pattern).format(new Date(millis));
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" date with pattern; "" when it does not parse.
     */
    public static String formatDate(String date, String pattern) {
        Date d = parse(date, DEFAULT_PATTERN);
        return d == null ? "" : formatter(pattern).format(d);
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" date with pattern; the input itself when it does not parse.
     */
    public static String reformat(String date, String pattern) {
        Date d = parse(date, DEFAULT_PATTERN);
        return d == null ? date : formatter(pattern).format(d);
    }

    public static String getCurrentTime(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * null when the text is null or does not match the pattern.
     */
    public static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return formatter(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True when the text begins with a real date of the pattern (no lenient roll-over); text after
     * it, such as the time that CustomDatePicker's show passes, is ignored.
     */
    public static boolean isValidDate(String date, String pattern) {
        if (date == null) {
            return false;
        }
        SimpleDateFormat format = formatter(pattern);
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Whole minutes from end to start. */
    public static int minutesBetween(long start, long end) {
        return (int) ((start - end) / MINUTE);
    }

    /** Whole minutes between the two times, whichever is later. */
    public static long getTimeDiff(long start, long end) {
        return Math.abs(start - end) / MINUTE;
    }

    /** Calendar days from the day of the second time to the day of the first. */
    public static int getDaySpan(long current, long specify) {
        // Rounded, so a day shortened or lengthened by a clock change still counts as one.
        return (int) Math.round((startOfDay(current) - startOfDay(specify)) / (double) (24 * HOUR));
    }

    public static int getHourSpan(long current, long specify) {
        return (int) ((current - specify) / HOUR);
    }

    public static int getMinuteSpan(long current, long specify) {
        return (int) ((current - specify) / MINUTE);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
