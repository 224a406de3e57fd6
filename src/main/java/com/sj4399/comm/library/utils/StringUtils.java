package com.sj4399.comm.library.utils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * String helpers. The formatting ones are null-safe and are used by the entities' toString
 * methods: a null string becomes "" and a null object becomes "null", as String.valueOf gives.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, empty and whitespace-only text.
     */
    public static boolean isBlank(CharSequence str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String formatObject(Object obj) {
        return String.valueOf(obj);
    }

    public static String formatString(String str) {
        return str == null ? "" : str;
    }

    public static String textOf(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * Drops a zero fraction: "12.00" gives "12" and "12.50" gives "12.5". Text that is not a
     * number is returned as it is.
     */
    public static String formatPrice(String price) {
        if (isBlank(price)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).stripTrailingZeros();
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Keeps the digits only, so "138 0013-8000" gives "13800138000"; a leading "+86" or "86"
     * country code is dropped from an eleven-digit mobile number. Anything else than eleven digits
     * starting with 1 is no mobile number and gives null.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        String digits = phoneNumber.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits.length() == 11 && digits.startsWith("1") ? digits : null;
    }

    /**
     * Like String.substring, with the indexes clamped to the string; null gives null.
     */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        start = Math.max(0, Math.min(start, str.length()));
        end = Math.max(start, Math.min(end, str.length()));
        return str.substring(start, end);
    }

    public static String join(String separator, Collection<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            boolean first = true;
            for (Object item : items) {
                if (!first) {
                    sb.append(separator);
                }
                first = false;
                sb.append(item);
            }
        }
        return sb.toString();
    }

    public static String join(Collection<?> items, String separator) {
        return join(separator, items);
    }

    public static String join(String separator, Object[] items) {
        return join(separator, items == null ? null : Arrays.asList(items));
    }

    /**
     * Emptiness checks for collections, maps and arrays; null counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
