/*
 * Returns true only when external storage is mounted with read and write access.
 */
package com.sj4399.mcpetool.download.util;

import android.os.Environment;

public class CommonUtil {

    public static boolean hasSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
