/*
 * Stores string pairs in the app's private shared preferences named by Config.XML_PREFERENCE;
 * writes are applied asynchronously, but a read straight after sees the in-memory value.
 */
package cn.m4399.support.io;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A shared preference implementation storage system.
 */
public class XmlStorage implements Storage {

    private SharedPreferences mEntity;

    public XmlStorage(Context context) {
        mEntity = context.getSharedPreferences(Config.XML_PREFERENCE, Context.MODE_PRIVATE);
    }

    @Override
    public String read(String key) {
        return mEntity != null ? mEntity.getString(key, null) : null;
    }

    @Override
    public void write(String key, String value) {
        mEntity.edit().putString(key, value).apply();
    }
}
