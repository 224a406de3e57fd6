/*
 * Holds one forum's identity as read by Gson from the keys id, name, prefix and smilies; only the
 * smilies list is exposed, and toString joins all four into a JSON-styled string.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class ForumInfo {
    private static final String TAG = ForumInfo.class.getSimpleName();

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("prefix")
    private String prefix;
    /**
     * A list of ForumIdentity items that stays null when the response has no "smilies" key, so
     * callers check it before iterating.
     */
    @SerializedName("smilies")
    private List<ForumIdentity> smilies;

    public List<ForumIdentity> getSmilies() {
        return smilies;
    }

    @Override
    public String toString() {
        return "{\"id\":\"" + StringUtils.textOf(id) + '\"' +
                ",\"name\":\"" + StringUtils.textOf(name) + '\"' +
                ",\"prefix\":\"" + StringUtils.textOf(prefix) + '\"' +
                ",\"smilies\":" + StringUtils.formatObject(smilies) +
                '}';
    }
}
