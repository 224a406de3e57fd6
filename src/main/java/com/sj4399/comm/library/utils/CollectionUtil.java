package com.sj4399.comm.library.utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Array to list conversions; null gives an empty list.
 */
public final class CollectionUtil {

    private CollectionUtil() {
    }

    public static <T> ArrayList<T> toArrayList(T[] array) {
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }
}
