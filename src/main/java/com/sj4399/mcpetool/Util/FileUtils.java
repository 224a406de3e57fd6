/*
 * Small helpers that store and load whole strings in the app's private internal files. writeFile
 * encodes a string with the platform charset and replaces the named file; readFile opens it and
 * hands the stream to readStream, which collects every byte and decodes it with the same default
 * charset.
 */
package com.sj4399.mcpetool.Util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    public enum PathStatus {
        SUCCESS, EXITS, ERROR
    }

    /**
     * 读字符串
     */
    public static String readFile(Context context,String key){
        // Stays empty when the file cannot be opened; a read failure inside readStream yields null
        // instead.
        String result="";
        try {
            result = readStream(context.openFileInput(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取输入流的内容
     */
    public static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            int i = 0;
            // Reads in 512-byte chunks until read returns -1 at end of stream.
            while ((i = is.read(buffer)) != -1) {
                bo.write(buffer, 0, i);
            }
            bo.close();
            is.close();
            return bo.toString();
        } catch (IOException e) {
            Log.i("FileTest", e.getMessage());
            return null;
        }
    }

    /**
     * 写字符串
     */
    public static void writeFile(Context context,String key,String out){
        // A null string writes an empty file.
        if(out==null){
            out="";
        }
        FileOutputStream outStream=null;
        try {
            // MODE_PRIVATE replaces any existing content.
            outStream=context.openFileOutput(key,context.MODE_PRIVATE);
            outStream.write(out.getBytes());
            outStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(outStream!=null){
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
