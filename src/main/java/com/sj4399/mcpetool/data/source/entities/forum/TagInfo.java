/*
 * Holds a flat tag record of five Strings (icon, kind_id, kind_name, tagid, tagname) parsed by
 * Gson; it has no accessors, so outside code sees the values only through toString.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class TagInfo {

    private static final String TAG = TagInfo.class.getSimpleName();

    @SerializedName("icon")
    private String icon;

    /**
     * kind_id is a String here, while KindSub declares the same key as int, so moving values
     * between the two classes needs a conversion.
     */
    @SerializedName("kind_id")
    private String kindId;

    @SerializedName("kind_name")
    private String kindName;

    @SerializedName("tagid")
    private String tagId;

    @SerializedName("tagname")
    private String tagName;

    @Override
    public String toString() {
        return "{" +
                "\"icon\":\"" + StringUtils.formatString(icon) + "\"" +
                ",\"kind_id\":\"" + StringUtils.formatString(kindId) + "\"" +
                ",\"kind_name\":\"" + StringUtils.formatString(kindName) + "\"" +
                ",\"tagid\":\"" + StringUtils.formatString(tagId) + "\"" +
                ",\"tagname\":\"" + StringUtils.formatString(tagName) + "\"" +
                '}';
    }
}
