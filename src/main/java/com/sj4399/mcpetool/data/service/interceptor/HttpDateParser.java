/*
 * Parses an HTTP Date value in GMT into epoch milliseconds, using US English day and month names;
 * a value not in that form throws ParseException.
 */
package com.sj4399.mcpetool.data.service.interceptor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class HttpDateParser {

    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

    public static long parseHttpDate(String dateStr) throws ParseException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM y HH:mm:ss 'GMT'", Locale.US);
        dateFormat.setTimeZone(gmtZone);
        return dateFormat.parse(dateStr).getTime();
    }

}
