package com.sj4399.comm.library.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Emptiness checks for text, collections, maps and arrays; null counts as empty.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return StringUtils.isBlank(str);
    }
}
