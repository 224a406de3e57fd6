/*
 * Joins a base path with further segments through FileNameUtil.join, one separator between each.
 */
package com.sj4399.comm.library.utils;

/**
 * Path joining.
 */
public final class Paths {

    private Paths() {
    }

    public static String concat(String base, String... parts) {
        return FileNameUtil.join(base, parts);
    }
}
