/*
 * Identity record that Gson fills from the keys id, name and unified; only id and unified have
 * getters, so name leaves the object only through toString.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ForumIdentity {

    private static final String TAG = ForumIdentity.class.getSimpleName();

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("unified")
    private String unified;

    public String getUnified() {
        return this.unified;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        // Each value is placed between literal quote marks here, around whatever
        // StringUtils.formatString returns.
        return "{" +
                "\"id\":\"" + StringUtils.formatString(id) + "\"" +
                ",\"name\":\"" + StringUtils.formatString(name) + "\"" +
                ",\"unified\":\"" + StringUtils.formatString(unified) + "\"" +
                '}';
    }
}
