/*
 * Holds constant action names, extra-key names and one int code; CLOSE_THIS_ACTIVITY comes from a
 * String hashCode, which the language specifies exactly, so its value is fixed on every runtime.
 */
package com.sj4399.mcpetool.mcpesdk;

public class Constants {
    public final static String ACTION_START_UNZIPPING =
            "com.sj4399.mcpetool.mcpesdk.ACTION_START_UNZIPPING";
    public final static String ACTION_RESTART_GAME =
            "com.sj4399.mcpetool.mcpesdk.ACTION_RESTART_GAME";

    public final static String KEY_ZIP_PATHNAME = "zip_pathname";
    public final static String KEY_UNZIP_DIR = "unzip_dir";

    public final static String KEY_REMOVE_DIR = "remove_dir";

    public final static String KEY_RESTART_ACTION = "restart_action";

    public final static int CLOSE_THIS_ACTIVITY = "CLOSE_THIS_ACTIVITY".hashCode();

}
