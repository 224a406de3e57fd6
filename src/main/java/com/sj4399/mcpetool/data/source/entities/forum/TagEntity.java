/*
 * Holds one tag record with two kinds of state. Gson fills most fields from JSON keys such as
 * tagid, tagname, icon, kindList and the member, thread and reply counts. Two further fields,
 * mCateId and isSelect, are marked @Expose and have no @SerializedName; callers set them through
 * setters. Every field has a plain getter and setter with no checks, and toString prints all of
 * them, with the two state fields printed last as isSelect and cateId.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

import java.util.List;

public class TagEntity extends BaseEntity {
    private static final String TAG = TagEntity.class.getSimpleName();

    /****************状态********************/
    @Expose
    private int mCateId;

    @Expose
    private boolean isSelect;

    /*************json*****************/
    @SerializedName("days")
    private int mDays;

    /**
     * grade_mtag, days and lastSign are ints, so a missing key reads as 0 rather than null, and a
     * caller cannot tell an absent value from a real 0.
     */
    @SerializedName("grade_mtag")
    private int mGradeMtag;

    @SerializedName("short_tagname")
    private String mShortTagname;

    @SerializedName("lastSign")
    private int mLastSign;

    @SerializedName("icon")
    private String mIcon;

    /**
     * getKindList returns this same list object and setKindList replaces the reference, so edits
     * made through a returned list change this entity too; the field is null when the key is
     * absent.
     */
    @SerializedName("kindList")
    private List<KindSub> mKindList;

    /**
     * The member, thread and reply counts are all Strings, for example "120" rather than 120, so
     * sorting or summing them needs Integer parsing first, and that parse throws on a non-numeric
     * value.
     */
    @SerializedName("num_member")
    private String mNumMember;

    @SerializedName("num_reply_today")
    private String mNumReplyToday;

    @SerializedName("num_reply_total")
    private String mNumReplyTotal;

    @SerializedName("num_thread_today")
    private String mNumThreadToday;

    @SerializedName("num_thread_total")
    private String mNumThreadTotal;

    @SerializedName("tagid")
    private String mTagId;

    @SerializedName("tagname")
    private String mTagName;

    /**
     * The yesterday counters are declared after the others, but Gson binds by key, so declaration
     * order has no effect on parsing.
     */
    @SerializedName("num_thread_yesterday")
    private String mNumThreadYesterday;

    @SerializedName("num_reply_yesterday")
    private String mNumReplyYesterday;

    /**
     * These accessors keep the m prefix in their names (getmCateId/setmCateId), unlike the rest of
     * the class, so callers must use these exact names.
     */
    public int getmCateId() {
        return mCateId;
    }

    public void setmCateId(int mCateId) {
        this.mCateId = mCateId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getDays() {
        return mDays;
    }

    public void setDays(int mDays) {
        this.mDays = mDays;
    }

    public int getGradeMtag() {
        return mGradeMtag;
    }

    public void setGradeMtag(int mGradeMtag) {
        this.mGradeMtag = mGradeMtag;
    }

    public String getShortTagname() {
        return mShortTagname;
    }

    public void setShortTagname(String mShortTagname) {
        this.mShortTagname = mShortTagname;
    }

    public int getLastSign() {
        return mLastSign;
    }

    public void setLastSign(int mLastSign) {
        this.mLastSign = mLastSign;
    }

    public String getIcon() {
        return this.mIcon;
    }

    public void setIcon(String mIcon) {
        this.mIcon = mIcon;
    }

    /**
     * Returns null if the JSON carried no kindList key.
     */
    public List<KindSub> getKindList() {
        return this.mKindList;
    }

    public void setKindList(List<KindSub> mKindList) {
        this.mKindList = mKindList;
    }

    public String getNumMember() {
        return this.mNumMember;
    }

    public void setNumMember(String mNumMember) {
        this.mNumMember = mNumMember;
    }

    public String getNumReplyToday() {
        return this.mNumReplyToday;
    }

    public void setNumReplyToday(String mNumReplyToday) {
        this.mNumReplyToday = mNumReplyToday;
    }

    public String getNumReplyTotal() {
        return this.mNumReplyTotal;
    }

    public void setNumReplyTotal(String mNumReplyTotal) {
        this.mNumReplyTotal = mNumReplyTotal;
    }

    public String getNumThreadToday() {
        return this.mNumThreadToday;
    }

    public void setNumThreadToday(String mNumThreadToday) {
        this.mNumThreadToday = mNumThreadToday;
    }

    public String getNumThreadTotal() {
        return this.mNumThreadTotal;
    }

    public void setNumThreadTotal(String mNumThreadTotal) {
        this.mNumThreadTotal = mNumThreadTotal;
    }

    public String getTagId() {
        return this.mTagId;
    }

    public void setTagId(String mTagId) {
        this.mTagId = mTagId;
    }

    public String getTagName() {
        return this.mTagName;
    }

    public void setTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public String getNumThreadYesterday() {
        return mNumThreadYesterday;
    }

    public void setNumThreadYesterday(String mNumThreadYesterday) {
        this.mNumThreadYesterday = mNumThreadYesterday;
    }

    public String getNumReplyYesterday() {
        return mNumReplyYesterday;
    }

    public void setNumReplyYesterday(String mNumReplyYesterday) {
        this.mNumReplyYesterday = mNumReplyYesterday;
    }

    /**
     * Prints the JSON-backed fields first under their key names, then the two state fields, so one
     * logged line shows both parsed data and the selection and category state.
     */
    @Override
    public String toString() {
        return "{" +
                "\"icon\":" + StringUtils.formatString(mIcon) +
                ",\"days\":" + StringUtils.formatObject(mDays) +
                ",\"grade_mtag\":" + StringUtils.formatObject(mGradeMtag) +
                ",\"lastSign\":" + StringUtils.formatObject(mLastSign) +
                ",\"short_tagname\":" + StringUtils.formatString(mShortTagname) +
                ",\"kindList\":" + StringUtils.formatObject(mKindList) +
                ",\"num_member\":" + StringUtils.formatString(mNumMember) +
                ",\"num_reply_today\":" + StringUtils.formatString(mNumReplyToday) +
                ",\"num_reply_total\":" + StringUtils.formatString(mNumReplyTotal) +
                ",\"num_thread_today\":" + StringUtils.formatString(mNumThreadToday) +
                ",\"num_thread_total\":" + StringUtils.formatString(mNumThreadTotal) +
                ",\"tagid\":" + StringUtils.formatString(mTagId) +
                ",\"tagname\":" + StringUtils.formatString(mTagName) +
                ",\"num_reply_yesterday\":" + StringUtils.formatString(mNumReplyYesterday) +
                ",\"num_thread_yesterday\":" + StringUtils.formatString(mNumThreadYesterday) +
                ",\"isSelect\":" + StringUtils.formatObject(isSelect) +
                ",\"cateId\":" + StringUtils.formatObject(mCateId) +
                '}';
    }
}
