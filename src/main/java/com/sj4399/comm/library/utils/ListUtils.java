package com.sj4399.comm.library.utils;

import java.util.ArrayList;

/**
 * Array to list conversions; null gives an empty list. The list can be changed.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static <T> ArrayList<T> toArrayList(T[] array) {
        return CollectionUtil.toArrayList(array);
    }
}
