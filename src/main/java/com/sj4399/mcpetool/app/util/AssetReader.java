/*
 * Reads a text file from the app's assets and returns its contents as one string, or an empty
 * string if it cannot be opened or read.
 */
package com.sj4399.mcpetool.app.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAssetText(Context context, String fileName) {
        try {
            StringBuilder text = new StringBuilder();
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            try {
                String line;
                // Lines are appended with no separator, so line breaks are dropped: a file with
                // lines "a" and "b" gives "ab".
                while ((line = bf.readLine()) != null) {
                    text.append(line);
                }
                return text.toString();
            } finally {
                bf.close();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Reached only when opening or reading throws, so a missing asset and an empty asset both
        // give "".
        return "";
    }
}
