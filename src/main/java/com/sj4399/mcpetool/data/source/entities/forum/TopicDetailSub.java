/*
 * Holds one thread record parsed by Gson: subject, author ids and nicks, dates, counters, flags
 * and media strings. It extends RoleInfo, so role id and name sit on the record itself, and it
 * implements DisplayItem. It also nests a second RoleInfo under role, a Reply under post and a
 * ThreadSummary under summary. Fields and accessors are interleaved in no fixed order; Gson binds
 * each field by its annotation, so that arrangement does not affect parsing. toString prints
 * almost every value under its JSON key.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class TopicDetailSub extends RoleInfo implements DisplayItem {

    private static final String TAG = TopicDetailSub.class.getSimpleName();

    /**
     * click_11 through click_15 are Strings bound to numbered keys; their accessors sit in two
     * separate groups, 11, 13 and 15 first and 12 and 14 later.
     */
    @SerializedName("click_11")
    private String mClick11;

    @SerializedName("click_12")
    private String mClick12;

    @SerializedName("click_13")
    private String mClick13;

    @SerializedName("click_14")
    private String mClick14;

    @SerializedName("click_15")
    private String mClick15;

    /**
     * dateline, lastpost and update_time are kept as raw Strings, with no date parsing here, so
     * whatever format the JSON carries passes straight through to callers.
     */
    @SerializedName("dateline")
    private String mDateLine;

    @SerializedName("display_order")
    private String mDisplayOrder;

    /**
     * fav is a boolean, so a missing key reads as false.
     */
    @SerializedName("fav")
    private boolean mFav;

    @SerializedName("hot")
    private String mHot;

    /**
     * Flags here come in three Java types, boolean for fav, int for isDelPro and String for
     * is_poll and is_vip, and each getter returns its field's own type.
     */
    @SerializedName("isDelPro")
    private int mIsDelPro;

    @SerializedName("is_poll")
    private String mIsPoll;

    @SerializedName("is_vip")
    private String mIsVip;

    /**
     * kind_id is a String here, while KindSub reads the same key as int, so comparing the two
     * needs a conversion.
     */
    @SerializedName("kind_id")
    private String mKindId;

    @SerializedName("lastauthor_nick")
    private String mLastAuthorNick;

    /**
     * lastauthorid and uid are Strings, so ids must be compared with equals, not ==.
     */
    @SerializedName("lastauthorid")
    private String mLastAuthorId;

    @SerializedName("lastpost")
    private String mLastPost;

    /**
     * nick and user_nick are separate keys with separate fields; the class keeps both and does not
     * choose between them.
     */
    @SerializedName("nick")
    private String mNick;

    /**
     * num_reply, num_speak and num_comment are ints that default to 0 when absent, while num_view
     * is a String; of these three ints, only num_reply appears in toString.
     */
    @SerializedName("num_reply")
    private int mNumReply;

    @SerializedName("num_speak")
    private int mNumSpeak;

    @SerializedName("num_comment")
    private int mNumComment;

    @SerializedName("num_view")
    private String mNumView;

    @SerializedName("pics")
    private String mPics;

    @SerializedName("pid")
    private String mPid;

    @SerializedName("preview_pic")
    private String mPreviewPic;

    public String getClick11() {
        return mClick11;
    }

    /**
     * Setters assign without validation, so passing null replaces the parsed value, and toString
     * then prints null for that field.
     */
    public void setClick11(String mClick11) {
        this.mClick11 = mClick11;
    }

    public String getClick13() {
        return mClick13;
    }

    public void setClick13(String mClick13) {
        this.mClick13 = mClick13;
    }

    public String getClick15() {
        return mClick15;
    }

    public void setClick15(String mClick15) {
        this.mClick15 = mClick15;
    }

    public String getDateLine() {
        return mDateLine;
    }

    public void setDateLine(String mDateLine) {
        this.mDateLine = mDateLine;
    }

    public String getDisplayOrder() {
        return mDisplayOrder;
    }

    public void setDisplayOrder(String mDisplayOrder) {
        this.mDisplayOrder = mDisplayOrder;
    }

    public String getHot() {
        return mHot;
    }

    public void setHot(String mHot) {
        this.mHot = mHot;
    }

    public String getIsVip() {
        return mIsVip;
    }

    public void setIsVip(String mIsVip) {
        this.mIsVip = mIsVip;
    }

    public String getKindId() {
        return mKindId;
    }

    public void setKindId(String mKindId) {
        this.mKindId = mKindId;
    }

    public String getLastAuthorNick() {
        return mLastAuthorNick;
    }

    public void setLastAuthorNick(String mLastAuthorNick) {
        this.mLastAuthorNick = mLastAuthorNick;
    }

    public String getLastAuthorId() {
        return mLastAuthorId;
    }

    public void setLastAuthorId(String mLastAuthorId) {
        this.mLastAuthorId = mLastAuthorId;
    }

    public String getLastPost() {
        return mLastPost;
    }

    public void setLastPost(String mLastPost) {
        this.mLastPost = mLastPost;
    }

    public int getNumReply() {
        return mNumReply;
    }

    public void setNumReply(int mNumReply) {
        this.mNumReply = mNumReply;
    }

    public String getNumView() {
        return mNumView;
    }

    public void setNumView(String mNumView) {
        this.mNumView = mNumView;
    }

    public String getPics() {
        return mPics;
    }

    public void setPics(String mPics) {
        this.mPics = mPics;
    }

    public String getPid() {
        return mPid;
    }

    public void setPid(String mPid) {
        this.mPid = mPid;
    }

    public String getPreviewPic() {
        return mPreviewPic;
    }

    public void setPreviewPic(String mPreviewPic) {
        this.mPreviewPic = mPreviewPic;
    }

    /**
     * Holds a second RoleInfo nested under role, separate from the role fields this class
     * inherits; toString prints the nested one under role and the inherited ones under role_id and
     * role_name.
     */
    @SerializedName("role")
    private RoleInfo mRole;

    @SerializedName("src")
    private String mSrc;

    @SerializedName("stype")
    private String mSType;

    @SerializedName("subject")
    private String mSubject;

    /**
     * Nested ThreadSummary parsed from summary; it is null when the key is absent.
     */
    @SerializedName("summary")
    private ThreadSummary mSummary;

    @SerializedName("tagid")
    private String mTagId;

    @SerializedName("terminal")
    private String mTerminal;

    @SerializedName("tid")
    private String mTid;

    @SerializedName("uid")
    private String mUid;

    @SerializedName("user_avatar")
    private String mUserAvatar;

    @SerializedName("user_nick")
    private String mUserNick;

    /**
     * These counter accessors take and return a plain int, so unlike the String counters they
     * never yield null.
     */
    public int getNumSpeak() {
        return mNumSpeak;
    }

    public void setNumSpeak(int numSpeak) {
        this.mNumSpeak = numSpeak;
    }

    public int getNumComment() {
        return mNumComment;
    }

    public void setNumComment(int numComment) {
        this.mNumComment = numComment;
    }

    public String getClick12() {
        return mClick12;
    }

    public void setClick12(String click12) {
        this.mClick12 = click12;
    }

    public String getClick14() {
        return mClick14;
    }

    public void setClick14(String click14) {
        this.mClick14 = click14;
    }

    public boolean isFav() {
        return mFav;
    }

    public void setFav(boolean fav) {
        this.mFav = fav;
    }

    /**
     * Returns the raw int from isDelPro; this class gives no specific value any meaning.
     */
    public int getIsDelPro() {
        return mIsDelPro;
    }

    public void setIsDelPro(int isDelPro) {
        this.mIsDelPro = isDelPro;
    }

    public String getIsPoll() {
        return mIsPoll;
    }

    public void setIsPoll(String isPoll) {
        this.mIsPoll = isPoll;
    }

    public String getNick() {
        return mNick;
    }

    public void setNick(String nick) {
        this.mNick = nick;
    }

    /**
     * Holds a nested Reply object; getPost returns it as parsed, or null when the JSON had no post
     * key.
     */
    @SerializedName("post")
    private Reply mPost;

    @SerializedName("privatize")
    private String mPrivatize;

    public Reply getPost() {
        return mPost;
    }

    public void setPost(Reply post) {
        this.mPost = post;
    }

    public String getPrivatize() {
        return mPrivatize;
    }

    public void setPrivatize(String privatize) {
        this.mPrivatize = privatize;
    }

    public String getSeoDescription() {
        return mSeoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.mSeoDescription = seoDescription;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.mUpdateTime = updateTime;
    }

    public String getSType() {
        return mSType;
    }

    public void setSType(String sType) {
        this.mSType = sType;
    }

    public String getTid() {
        return mTid;
    }

    public void setTid(String tid) {
        this.mTid = tid;
    }

    /**
     * These three fields are declared after their accessors; Java allows a method to use a field
     * declared later in the class body, and Gson binds them by annotation either way.
     */
    @SerializedName("seo_description")
    private String mSeoDescription;

    @SerializedName("status")
    private String mStatus;

    @SerializedName("update_time")
    private String mUpdateTime;

    /**
     * Returns the nested role object, not this instance's inherited role fields.
     */
    public RoleInfo getRole() {
        return mRole;
    }

    public void setRole(RoleInfo role) {
        this.mRole = role;
    }

    public String getSrc() {
        return mSrc;
    }

    public void setSrc(String src) {
        this.mSrc = src;
    }

    public String getSubject() {
        return mSubject;
    }

    public void setSubject(String subject) {
        this.mSubject = subject;
    }

    public ThreadSummary getSummary() {
        return mSummary;
    }

    public void setSummary(ThreadSummary summary) {
        this.mSummary = summary;
    }

    public String getTagId() {
        return mTagId;
    }

    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    public String getTerminal() {
        return mTerminal;
    }

    public void setTerminal(String terminal) {
        this.mTerminal = terminal;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public String getUserAvatar() {
        return mUserAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.mUserAvatar = userAvatar;
    }

    public String getUserNick() {
        return mUserNick;
    }

    public void setUserNick(String userNick) {
        this.mUserNick = userNick;
    }

    /**
     * Builds the log string in a fixed key order that differs from declaration order. It leaves
     * out num_speak, num_comment and the inherited role_type. Nested objects post, role and
     * summary go to formatObject, while the String fields go to formatString.
     */
    @Override
    public String toString() {
        // The role_id and role_name entries read mRoleId and mRoleName inherited from RoleInfo, so
        // this method relies on those fields staying visible to subclasses.
        return "{" +
                "\"click_11\":" + StringUtils.formatString(mClick11) +
                ",\"click_12\":" + StringUtils.formatString(mClick12) +
                ",\"click_13\":" + StringUtils.formatString(mClick13) +
                ",\"click_14\":" + StringUtils.formatString(mClick14) +
                ",\"click_15\":" + StringUtils.formatString(mClick15) +
                ",\"dateline\":" + StringUtils.formatString(mDateLine) +
                ",\"display_order\":" + StringUtils.formatString(mDisplayOrder) +
                ",\"fav\":" + StringUtils.formatObject(mFav) +
                ",\"hot\":" + StringUtils.formatString(mHot) +
                ",\"isDelPro\":" + StringUtils.formatObject(mIsDelPro) +
                ",\"is_poll\":" + StringUtils.formatString(mIsPoll) +
                ",\"is_vip\":" + StringUtils.formatString(mIsVip) +
                ",\"kind_id\":" + StringUtils.formatString(mKindId) +
                ",\"lastauthor_nick\":" + StringUtils.formatString(mLastAuthorNick) +
                ",\"lastauthorid\":" + StringUtils.formatString(mLastAuthorId) +
                ",\"lastpost\":" + StringUtils.formatString(mLastPost) +
                ",\"nick\":" + StringUtils.formatString(mNick) +
                ",\"num_reply\":" + StringUtils.formatObject(mNumReply) +
                ",\"num_view\":" + StringUtils.formatString(mNumView) +
                ",\"pics\":" + StringUtils.formatString(mPics) +
                ",\"pid\":" + StringUtils.formatString(mPid) +
                ",\"post\":" + StringUtils.formatObject(mPost) +
                ",\"privatize\":" + StringUtils.formatString(mPrivatize) +
                ",\"preview_pic\":" + StringUtils.formatString(mPreviewPic) +
                ",\"seo_description\":" + StringUtils.formatString(mSeoDescription) +
                ",\"status\":" + StringUtils.formatString(mStatus) +
                ",\"role\":" + StringUtils.formatObject(mRole) +
                ",\"role_id\":" + StringUtils.formatObject(mRoleId) +
                ",\"role_name\":" + StringUtils.formatString(mRoleName) +
                ",\"src\":" + StringUtils.formatString(mSrc) +
                ",\"stype\":" + StringUtils.formatString(mSType) +
                ",\"subject\":" + StringUtils.formatString(mSubject) +
                ",\"summary\":" + StringUtils.formatObject(mSummary) +
                ",\"tagid\":" + StringUtils.formatString(mTagId) +
                ",\"terminal\":" + StringUtils.formatString(mTerminal) +
                ",\"tid\":" + StringUtils.formatString(mTid) +
                ",\"uid\":" + StringUtils.formatString(mUid) +
                ",\"update_time\":" + StringUtils.formatString(mUpdateTime) +
                ",\"user_avatar\":" + StringUtils.formatString(mUserAvatar) +
                ",\"user_nick\":" + StringUtils.formatString(mUserNick) +
                '}';
    }
}
