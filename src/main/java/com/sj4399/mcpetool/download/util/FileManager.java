/*
 * Builds the temporary download folder path under external storage; both branches of the SD-card
 * check return the same path.
 */
package com.sj4399.mcpetool.download.util;

import android.os.Environment;

public class FileManager {

    public static String getSaveFilePath() {
        if (CommonUtil.hasSDCard()) {
            return Environment.getExternalStorageDirectory() + "/4399MCPE/" + "TMP" + "/";
        }
        else {
            return Environment.getExternalStorageDirectory() + "/4399MCPE/" + "TMP" + "/";
        }
    }


}
