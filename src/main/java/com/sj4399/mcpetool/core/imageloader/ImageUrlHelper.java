/*
 * Builds a small avatar URL for an id, using 0 when the id is null.
 */
package com.sj4399.mcpetool.core.imageloader;

/**
 * 图片url生成器
 *
 */

public class ImageUrlHelper {

    public static String buildSmallUrl(String id) {
        return "http://avatar.example/" + (id == null ? "0" : id) + "/small";
    }
}
