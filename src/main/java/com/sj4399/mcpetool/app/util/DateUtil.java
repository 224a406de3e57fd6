/*
 * Turns a server timestamp string into a short relative label (just now, N minutes ago, today,
 * yesterday, the day before) measured against McpeApplication.sCurrentServerMillis. When no
 * relative rule applies, it falls back to a caller-supplied pattern. It builds on the span and
 * formatting helpers inherited from DateUtils.
 */
package com.sj4399.mcpetool.app.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.McpeApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil extends DateUtils {

    /**
     * Shared parser for the expected input layout; formatRelativeDate depends on input strings
     * matching it exactly.
     */
    private static DateFormat originPattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static String shortDateTimePattern = "yyyy-MM-dd HH:mm";

    /**
     * Returns the input unchanged when it cannot be parsed, because the exception is caught and
     * result still holds date.
     */
    public static String formatRelativeDate(String date, String patten){
        Calendar specifyDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        String result = date;
        try {
            specifyDate.setTime(originPattern.parse(date));
            currentDate.setTime(new Date(McpeApplication.sCurrentServerMillis));
            int daySpan = getDaySpan(currentDate.getTimeInMillis(), specifyDate.getTimeInMillis());
            // Spans come from the inherited getDaySpan, getHourSpan and getMinuteSpan with the
            // server time passed first. Only a zero day span, or a day span of 1 or 2, produces a
            // label here.
            if(daySpan == 0){  //同一天
                int hourSpan = getHourSpan(currentDate.getTimeInMillis(), specifyDate.getTimeInMillis());
                if(hourSpan > 0){ //当天时间小时
                    String time = formatDate(date, "HH:mm");
                    result = "今天" + time ;
                } else if (hourSpan >= 0){  //一小时以内
                    if(hourSpan == 0){
                        int minuteSpan = getMinuteSpan(currentDate.getTimeInMillis(), specifyDate.getTimeInMillis());
                        if(minuteSpan > 0){  //几分钟前
                            result = minuteSpan + "分钟前";
                        } else if(minuteSpan >= 0){ //刚刚
                            result = "刚刚";
                        }
                    }
                }
            } else if(daySpan > 0){
                if(daySpan == 1){ //昨天
                    String time = formatDate(date, "HH:mm");
                    result = "昨天" + time;
                } else if(daySpan == 2){  //前天
                    String time = formatDate(date, "HH:mm");
                    result = "前天" + time;
                }
            }

            // If result still equals the input, no relative label was chosen, so the caller's
            // pattern is tried. An empty formatting result keeps the raw string.
            if(result.equals(date)){  //未匹配以上规则
                //另一种格式化
                String time= formatDate(date, patten);
                if(!StringUtils.isEmpty(time)){
                    result = time;
                }
            }
        } catch (Exception e)  {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

}
