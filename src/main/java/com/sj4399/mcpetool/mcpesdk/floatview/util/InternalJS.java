/*
 * Copies the scripts bundled in assets/script/ into the private modscripts directory, overwriting
 * them on every init call. It then publishes their canonical paths in the static jsShowBlood and
 * jsSmallMap fields. Paths are matched to names by array index.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class InternalJS {
    private static final String[] assetsJSNames = {"showBlood.js", "smallMap.js"};
    private static final String[] jsPathNames = new String[assetsJSNames.length];

    public static String jsShowBlood;
    public static String jsSmallMap;

    public static void init(Context context) {
        for (int i = 0; i < assetsJSNames.length; i++) {
            String scriptName = assetsJSNames[i];
            String scriptPath;
            try {
                File jsFile = new File(context.getDir(FloatUtil.SCRIPTS_DIR, Context.MODE_PRIVATE), scriptName);
                scriptPath = jsFile.getCanonicalPath();
                // The path is recorded before copying, so it stays set even if the copy then
                // fails; an IOException is logged and the next script is handled.
                jsPathNames[i] = scriptPath;
                InputStream is = context.getAssets().open("script/" + scriptName);
                OutputStream os = new FileOutputStream(jsFile);
                int len;
                byte[] buffer = new byte[1024];

                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.close();
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // These indices must follow the order of assetsJSNames.
        jsShowBlood = jsPathNames[0];
        jsSmallMap = jsPathNames[1];
    }
}
