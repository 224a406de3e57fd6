/*
 * Splits a thread listing into two Gson-filled lists of TopicDetailSub, the "top" entries and the
 * "normal" ones; ThreadList holds one of these under its threadList key.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class ThreadGroups {
    private static final String TAG = ThreadGroups.class.getSimpleName();

    @SerializedName("top")
    private List<TopicDetailSub> top;

    @SerializedName("normal")
    private List<TopicDetailSub> normal;

    /**
     * Either list is null when its key is absent, so check both before iterating.
     */
    public List<TopicDetailSub> getTop() {
        return top;
    }

    public List<TopicDetailSub> getNormal() {
        return normal;
    }

    @Override
    public String toString() {
        return "{\"top\":" + StringUtils.formatObject(top) +
                ",\"normal\":" + StringUtils.formatObject(normal) +
                '}';
    }
}
