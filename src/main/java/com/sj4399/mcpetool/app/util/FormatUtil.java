/*
 * Formats server data for display: response codes, download counts, decimal stripping, relative
 * and short dates, and avatar URLs. The date methods share a per-thread parser through parseDate.
 * They measure against McpeApplication.sCurrentServerMillis when it is non-zero, and against the
 * device clock otherwise. syncServerTime stamps the device time, which the image URL builders
 * append as a query string, so URLs built after a sync differ from earlier ones.
 */
package com.sj4399.mcpetool.app.util;

import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 整形工具
 */
public class FormatUtil {

    /**
     * Device time of the last syncServerTime call. It is 0 until that call and is used only as the
     * query part of avatar URLs.
     */
    private static long lastSyncTime;

    /**
     * Each thread gets its own SimpleDateFormat, because a single instance is not safe to share
     * across threads while parsing.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormat =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    return createFormat();
                }

                protected SimpleDateFormat createFormat() {
                    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                }
            };

    /**
     * 获取需要的响应状态值
     */
    public static final boolean isSuccessCode(int code) {
        // 10000 is the same code that ResponseCodeMessages maps to its success message.
        return code == 10000;
    }

    /**
     * 处理 返回整数，XX次下载 XX万次下载
     *
     * @param count 下载次数
     * @return
     */
    public static String formatDownloadCount(int count) {
        String downloadCountValue;
        // From 1000 up, the count is shown in units of ten thousand. BigDecimal.valueOf(count, 4)
        // divides by 10000 and FLOOR keeps one decimal, so 12345 becomes "1.2" and 1000 becomes
        // "0.1".
        if (count >= 1000) {
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits(1);
            decimalFormat.setGroupingSize(0);
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
            downloadCountValue = ResourceUtils.getString(R.string.download_nums_2,
                    decimalFormat.format(BigDecimal.valueOf(count, 4)));
        } else {
            downloadCountValue = ResourceUtils.getString(R.string.download_nums,
                    count + "");
        }
        return downloadCountValue;
    }

    /**
     * 移除小数部分
     *
     * @param cash 需要格式化的数值
     * @return 格式化完嘚字符串
     */
    public static String removeDecimalPart(String cash) {
        if (cash != null) {
            // Every dot followed by one to three digits is removed, so "12.50" becomes "12". A
            // null input becomes "0".
            Pattern pattern = Pattern.compile("(\\.[0-9]{1,3})");
            Matcher matcher = pattern.matcher(cash);
            if (matcher.find()) {
                cash = matcher.replaceAll("");
            }
        } else {
            cash = "0";
        }
        return cash;
    }

    /**
     * 格式化日期
     * X分钟前 X小时前 昨天 前天 X天前 X周前 X月前 X年前
     *
     * @param strDate strData
     * @return str
     */
    public static String formatRelativeTime(String strDate) {
        Date serverData = parseDate(strDate);
        if (serverData == null) {
            return "未知";
        }
        // Now is the server time when it is known, and the device clock otherwise.
        Calendar calendar = Calendar.getInstance();
        if (McpeApplication.sCurrentServerMillis != 0L) {
            calendar.setTimeInMillis(McpeApplication.sCurrentServerMillis);
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(serverData);
        String formatStr = "";
        // Day numbers are whole local calendar days since the epoch.
        long rightNowTime = (serverData.getTime() + rightNow.getTimeZone().getOffset(serverData.getTime())) / 86400000;//86400000 ms_per_day
        long calendarTime = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / 86400000;
        // This is the absolute difference of the two local day numbers, so a future date gets the
        // same label as a past date the same number of days away.
        int dateSpanCount = Math.abs((int) (calendarTime - rightNowTime));
        if (dateSpanCount == 0) {//同一天
            int timeSpanCount = (int) ((calendar.getTimeInMillis() - serverData.getTime()) / (60 * 60 * 1000));
            if (timeSpanCount == 0) {//1小时以内
                // Under one hour the minute count is floored at 1, so a 30-second gap reads
                // "1分钟前".
                timeSpanCount = (int) Math.max((calendar.getTimeInMillis() - serverData.getTime()) / (60 * 1000), 1);
                formatStr = "分钟前";
            } else {//1小时以后同一天内
                formatStr = "小时前";
            }
            formatStr = timeSpanCount + formatStr;
        } else if (dateSpanCount == 1) {//昨天
            formatStr = "昨天";
        } else if (dateSpanCount == 2) {//前天
            formatStr = "前天";
        } else if (dateSpanCount > 2 && dateSpanCount < 7) {//前天到七天以内
            formatStr = dateSpanCount + "天前";
        } else if (dateSpanCount >= 7) {//七天以后
            // Beyond a week, 7 to 27 days give weeks (span / 7). 28 to 359 days give months (span
            // / 30, with 28 and 29 raised to 1). From 360 days on it gives years (span / 365, with
            // 360 to 364 raised to 1).
            int dateSpanTotal = dateSpanCount;
            dateSpanCount /= 7;//一周
            if (dateSpanCount < 4) {
                formatStr = dateSpanCount + "周前";
            } else {//超过1个月
                dateSpanCount = dateSpanTotal / 30;//一月
                if (dateSpanCount < 12) {
                    formatStr = (dateSpanCount >= 1 ? dateSpanCount : 1) + "月前";
                } else {//超过一年
                    dateSpanCount = dateSpanTotal / 365;//一年
                    formatStr = (dateSpanCount >= 1 ? dateSpanCount : 1) + "年前";
                }
            }
        }
        return formatStr;
    }

    /**
     * Returns null instead of throwing when the string does not match yyyy-MM-dd HH:mm:ss; both
     * date formatters turn null into "未知".
     */
    public static Date parseDate(String strDate) {
        Date date = null;
        try {
            date = dateFormat.get().parse(strDate);
        } catch (ParseException e) {
        }
        return date;
    }


    /**
     * 获取server图片路径
     *
     * @param uri
     * @return
     */
    public static String getSmallImageUrl(String uri) {
        // A null uri becomes "0". The query is lastSyncTime, so the URL stays the same between
        // syncs.
        return new StringBuilder("http://avatar.example/")
                .append(uri == null ? "0" : uri)
                .append("/small?")
                .append(lastSyncTime)
                .toString();
    }

    public static String getMiddleImageUrl(String uri) {
        return new StringBuilder("http://avatar.example/")
                .append(uri == null ? "0" : uri)
                .append("/middle?")
                .append(lastSyncTime)
                .toString();
    }


    public static void syncServerTime() {
        Date now = new Date();
        lastSyncTime = now.getTime();
    }


    /**
     * 日期格式化
     *
     * @param strDate strData
     * @return str
     */
    public static String formatDateOrTime(String strDate) {
        Date serverData = parseDate(strDate);
        if (serverData == null) {
            return "未知";
        }
        Calendar calendar = Calendar.getInstance();
        if (McpeApplication.sCurrentServerMillis != 0L) {
            calendar.setTimeInMillis(McpeApplication.sCurrentServerMillis);
        }
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(serverData);
        String formatStr = "";
        long rightNowTime = (serverData.getTime() + rightNow.getTimeZone().getOffset(serverData.getTime())) / 86400000;//86400000 ms_per_day
        long calendarTime = (calendar.getTimeInMillis() + calendar.getTimeZone().getOffset(calendar.getTimeInMillis())) / 86400000;
        // Uses the same local day-number comparison as formatRelativeTime. Today shows only the
        // time, yesterday shows the full date, and any other span returns an empty string.
        int dateSpanCount = Math.abs((int) (calendarTime - rightNowTime));
        if (dateSpanCount == 0) {//当天
            formatStr = DateUtils.formatDate(strDate, "HH:mm");
        } else if (dateSpanCount == 1) {//昨天
            formatStr = DateUtils.formatDate(strDate, "yyyy-MM-dd");
        }
        return formatStr;
    }
}
