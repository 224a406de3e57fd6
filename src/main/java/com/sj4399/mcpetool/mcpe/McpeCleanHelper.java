/*
 * Static error-cleanup hook taking any IMcpeClean; its body performs no work.
 */
package com.sj4399.mcpetool.mcpe;

public abstract class McpeCleanHelper {

    public static void checkAndClear(IMcpeClean clean) {}
}
