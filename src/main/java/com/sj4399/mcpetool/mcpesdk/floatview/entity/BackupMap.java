/*
 * Plain holder for one backup entry: zip path, name, time and size kept as strings, plus a
 * screenshot bitmap; toString prints every field except the bitmap.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.entity;

import android.graphics.Bitmap;

public class BackupMap {
    public String zipPathName;
    public String name;
    public String time;
    public String size;
    public Bitmap screenshot;


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public String toString() {
        return "BackupMap{" +
                "zipPathName='" + zipPathName + '\'' +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", size='" + size + '\'' +
                '}';
    }

}
