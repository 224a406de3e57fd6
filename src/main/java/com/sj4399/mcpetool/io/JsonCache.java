package com.sj4399.mcpetool.io;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The old screens' last answers kept on the device, one file a key, so a screen has something to
 * show before its request returns. A key never written reads as "".
 */
public class JsonCache {

    private static File fileOf(Context context, String key) {
        return new File(context.getCacheDir(), "json_" + key);
    }

    public static String read(Context context, String key) {
        File file = fileOf(context, key);
        if (!file.exists()) {
            return "";
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(data, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
    }

    public static void write(Context context, String json, String key) {
        try {
            OutputStream out = new FileOutputStream(fileOf(context, key));
            try {
                out.write(json.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // the cache is only a head start; a screen without it waits for its request
        }
    }
}
