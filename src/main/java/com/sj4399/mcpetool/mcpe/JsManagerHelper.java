/*
 * Static script helpers that, as written, ignore their arguments: the two actions do nothing and
 * isUsingJs returns false.
 */
package com.sj4399.mcpetool.mcpe;

public abstract class JsManagerHelper {

    public static void closeJs(IJsManager sp, String key) {}

    public static void useJs(IJsManager sp, String key) {}

    public static boolean isUsingJs(IJsManager sp, String key) {
        return false;
    }
}
