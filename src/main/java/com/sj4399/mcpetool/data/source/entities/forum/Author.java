/*
 * Gson-mapped author record from the forum JSON: the "role" object becomes a RoleInfo and "uid" a
 * string; only the uid has a getter, while toString prints both.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class Author {
    private static final String TAG = Author.class.getSimpleName();
    @SerializedName("role")
    private RoleInfo role;
    @SerializedName("uid")
    private String uid;
    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "{\"role\":" + StringUtils.formatObject(role) + "," +
                "\"uid\":" + StringUtils.textOf(uid) +
                "}";
    }
}
