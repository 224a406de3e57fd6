/*
 * Unread notice counters that Gson fills from numeric-string keys and "bbs_cmt", which the two
 * getters then combine into totals.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class MessageCount {
    private static final String TAG = MessageCount.class.getSimpleName();
    @SerializedName("12")
    private int commentCount;
    @SerializedName("16")
    private int likeCount;
    @SerializedName("18")
    private int systemCount;
    @SerializedName("bbs_cmt")
    private int bbsCmt;

    /**
     * Counts both comment kinds but leaves out likes and system notices: with commentCount 3 and
     * bbsCmt 2 this returns 5.
     */
    public int getCommentTotal() {
        return commentCount + bbsCmt;
    }

    /**
     * All new forum notices: comments, likes, system notices and "bbs_cmt".
     */
    public int getCount() {
        // Example: 3 comments, 1 like, 4 system and 2 bbs_cmt give 10, and any key missing from
        // the JSON counts as 0.
        return commentCount + likeCount + systemCount + bbsCmt;
    }

    @Override
    public String toString() {
        return "{\"like\":\"" + StringUtils.formatObject(likeCount) + '\"' +
                ",\"comment\":\"" + StringUtils.formatObject(commentCount) + '\"' +
                ",\"system\":\"" + StringUtils.formatObject(systemCount) + '\"' +
                '}';
    }
}
