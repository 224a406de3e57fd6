/*
 * Models one moment parsed by Gson, with its author, counts, images, reminded users and an
 * optional retweeted MomentsRetweetedEntity. Besides getters and setters it has three helpers.
 * supportCurVersion asks McConstants.MomentType whether the type is handled and, for a retweet,
 * delegates to the nested entity. isIllegalMoment flags a moment missing id, uid or type, and
 * getIllegalMessage turns that check into a text.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.common.McConstants;

import java.util.List;

/**
 * 说说
 */

public class MomentsDetailEntity implements DisplayItem {

    @SerializedName("authentication")
    private String authentication;
    /**
     * The JSON key is isAttendtion while the field is isAttention, so only the annotation binds
     * them. Changing the key string breaks parsing of this value.
     */
    @SerializedName("isAttendtion")
    private String isAttention;
    /**
     * The moment id comes from key mId and, below, the user id from uId; isIllegalMoment checks
     * both.
     */
    @SerializedName("mId")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("uId")
    private String uid;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("content")
    private String content;
    /**
     * Null for an ordinary moment. When present, supportCurVersion also requires the retweeted
     * content to be supported.
     */
    @SerializedName("retweeted")
    private MomentsRetweetedEntity retweeted;
    /**
     * Counts arrive as Strings, so they can be shown directly but must be parsed before any
     * arithmetic.
     */
    @SerializedName("cmtNum")
    private String cmtNum;
    @SerializedName("praiseNum")
    private String praiseNum;
    /**
     * Unlike the other flags, isPraise is an int, and it defaults to 0 when the key is absent. The
     * getters isIsPraise and isIsRecommend return the raw int and String, not booleans.
     */
    @SerializedName("isPraise")
    private int isPraise;
    @SerializedName("isRecommend")
    private String isRecommend;
    @SerializedName("date")
    private String date;
    @SerializedName("addTime")
    private String addTime;
    @SerializedName("device")
    private String device;
    @SerializedName("retweetedNum")
    private String retweetedNum;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("status")
    private String status;
    /**
     * Stays null when the key is absent; nothing here replaces a missing list with an empty one.
     */
    @SerializedName("imgurl")
    private List<String> imgurl;
    @SerializedName("remind")
    private List<UserIdEntity> remind;

    /**
     * Checks this moment's own type first, so an unsupported type returns false whatever the
     * retweet holds. With a supported type: a null retweet gives true, and an unsupported retweet
     * gives false.
     */
    public boolean supportCurVersion(){
        if (!McConstants.MomentType.isSupported(type)){
            return false;
        }
        if (retweeted != null ){
            return retweeted.supportCurVersion();
        }
        return true;
    }

    public boolean isIllegalMoment(){
        // Uses StringUtils.isEmpty, so a null or empty id, uid or type each makes the moment
        // illegal. Other fields such as content are not checked.
        return StringUtils.isEmpty(id)|| StringUtils.isEmpty(uid)||StringUtils.isEmpty(type);
    }

    public String getIllegalMessage(){
        // Returns an empty string, not null, for a valid moment, so callers can use the text
        // without a null check.
        if (!isIllegalMoment()){
            return "";
        }
        // For example, id=null, uid=7, type=1 yields "illegal moment with: id=null, uid=7,
        // type=1", since %s prints null as the word null.
        return String.format("illegal moment with: id=%s, uid=%s, type=%s",id,uid,type);
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public MomentsRetweetedEntity getRetweeted() {
        return retweeted;
    }

    public void setRetweeted(MomentsRetweetedEntity retweeted) {
        this.retweeted = retweeted;
    }

    public String getCmtNum() {
        return cmtNum;
    }

    public void setCmtNum(String cmtNum) {
        this.cmtNum = cmtNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int isIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public List<UserIdEntity> getRemind() {
        return remind;
    }

    public void setRemind(List<UserIdEntity> remind) {
        this.remind = remind;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getRetweetedNum() {
        return retweetedNum;
    }

    public void setRetweetedNum(String retweetedNum) {
        this.retweetedNum = retweetedNum;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
