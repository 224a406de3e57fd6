/*
 * Holds five int values that Gson reads from the delComment, delReply, delThread, editReply and
 * editThread keys; AdminRole nests one of these under adminInfo. There are no getters, so toString
 * is the only way the values leave the object.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ForumPermission {

    private static final String TAG = ForumPermission.class.getSimpleName();

    /**
     * A key missing from the JSON leaves its field at 0, because Gson assigns only the keys it
     * finds.
     */
    @SerializedName("delComment")
    private int delComment;

    @SerializedName("delReply")
    private int delReply;

    @SerializedName("delThread")
    private int delThread;

    @SerializedName("editReply")
    private int editReply;

    @SerializedName("editThread")
    private int editThread;

    @Override
    public String toString() {
        return "{" +
                "\"delComment\":" + StringUtils.formatObject(delComment) +
                ",\"delReply\":" + StringUtils.formatObject(delReply) +
                ",\"delThread\":" + StringUtils.formatObject(delThread) +
                ",\"editReply\":" + StringUtils.formatObject(editReply) +
                ",\"editThread\":" + StringUtils.formatObject(editThread) +
                '}';
    }
}
