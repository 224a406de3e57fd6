/*
 * Mutable model of one kind entry that Gson fills from kind_id, kind_name and post_grade; plain
 * setters allow later edits. TagEntity holds a list of these under kindList, and toString prints
 * the three values under the same key names the JSON uses.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

public class KindSub extends BaseEntity {

    private static final String TAG = KindSub.class.getSimpleName();

    @SerializedName("kind_id")
    private int mKindId;

    @SerializedName("kind_name")
    private String mKindName;

    /**
     * post_grade arrives as a String, not a number, so callers that compare grades must parse it
     * themselves.
     */
    @SerializedName("post_grade")
    private String mPostGrade;

    public int getKindId() {
        return this.mKindId;
    }

    public void setKindId(int mKindId) {
        this.mKindId = mKindId;
    }

    public String getKindName() {
        return this.mKindName;
    }

    public void setKindName(String mKindName) {
        this.mKindName = mKindName;
    }

    public String getPostGrade() {
        return this.mPostGrade;
    }

    public void setPostGrade(String mPostGrade) {
        this.mPostGrade = mPostGrade;
    }

    @Override
    public String toString() {
        return "{" +
                "\"kind_id\":" + StringUtils.formatObject(mKindId) +
                ",\"kind_name\":" + StringUtils.formatString(mKindName) +
                ",\"post_grade\":" + StringUtils.formatString(mPostGrade) +
                '}';
    }
}
