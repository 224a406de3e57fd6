/*
 * Persists the logged-in user in the pref_u preferences file: the object is Java-serialized, the
 * bytes are Base64-encoded, and the string is stored under key u. Loading reverses these steps,
 * and clearing wipes the whole file.
 */
package com.sj4399.mcpetool.data.source.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.comm.library.utils.Base64Utils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 用户配置
 */
public class UserPreference {

    /**
     * 保存用户信息
     *
     * @param user 用户信息
     */
    public static synchronized void saveUser(UserInfoEntitiy user) {
        // Any exception while saving is only logged and the commit result is discarded, so a
        // caller cannot tell whether the user was stored.
        try {
            saveObject(McpeApplication.getContext().getApplicationContext(), "u", user);
        } catch (Exception e) {
            Logger.debug("UserPreference", "save user failed!", e);
        }
    }

    /**
     * 获取用户信息UserInfoEntitiy
     */
    public static UserInfoEntitiy loadUser() {
        // Returns null when nothing is saved, or when the stored string cannot be decoded or
        // deserialized.
        return (UserInfoEntitiy) loadObject(McpeApplication.getContext(), "u");
    }

    /**
     * 序列化对象
     */
    private static boolean saveObject(Context context, String key, Object obj) {
        SharedPreferences sp = context.getSharedPreferences("pref_u", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(obj);
        } catch (IOException ignored) {
        }
        // 将字节流编码成base64的字符窜
        String objBase64 = Base64Utils.encode(baos.toByteArray());
        editor.putString(key, objBase64);
        // commit writes synchronously and returns whether the write succeeded, unlike apply.
        return editor.commit();
    }

    /**
     * 反序列化对象
     */
    private static Object loadObject(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("pref_u", Context.MODE_PRIVATE);
        String objBase64 = sp.getString(key, null);

        Object obj = null;
        // Deserialization needs the stored class to still be loadable and compatible; otherwise
        // readObject throws and null is returned.
        if (objBase64 != null) {
            try {
                // 对Base64格式的字符串进行解码
                byte[] base64Bytes = Base64Utils.decode(objBase64);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                obj = ois.readObject();
            } catch (Exception ignored) {
            }
        }
        return obj;
    }

    public synchronized static boolean clearUser() {
        // Clears every key in pref_u, not just u, and commits synchronously, returning whether the
        // write succeeded.
        return McpeApplication.getContext().getSharedPreferences("pref_u", Context.MODE_PRIVATE).edit().clear().commit();
    }
}
