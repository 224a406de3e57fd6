/*
 * Reports whether a collection or character sequence is null or has no elements, so null counts as
 * empty instead of throwing.
 */
package com.sj4399.comm.library.utils;

import java.util.Collection;

/**
 * Null-or-empty checks.
 */
public final class EmptyUtils {

    private EmptyUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
