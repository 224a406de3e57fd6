/*
 * Holds the fields of a moment to send as a Gson-mapped bean, with every field private and reached
 * only through its getter and setter. Each @SerializedName key matches its Java field name, so a
 * field can be renamed without changing the JSON key. Because the class is Serializable, it can be
 * written whole with Java serialization, provided the list instance it holds is serializable too.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A moment to post: text, images, or a shared item (shareType/shareId, with title, icon,
 * description and link), or a moment passed on (transmit, fmId/fuId).
 */
public class MomentsPostEntity implements Serializable {
    /**
     * The keys mId and uId keep a lower-case letter before the capital, so the accessors are named
     * getmId/setmId and getuId/setuId rather than getMId.
     */
    @SerializedName("mId")
    private String mId;
    @SerializedName("uId")
    private String uId;
    /**
     * Nothing in this class links fmId and fuId to the transmit flag, so a caller that sets
     * transmit must set these two itself.
     */
    @SerializedName("fmId")
    private String fmId;
    @SerializedName("fuId")
    private String fuId;
    @SerializedName("content")
    private String content;
    /**
     * Null when the key is absent, because Gson leaves the field at its default, so check it
     * before iterating.
     */
    @SerializedName("imageList")
    private List<String> imageList;
    /**
     * Held as a String here, while MomentsRetweetedEntity maps the same key to an int, so the
     * value stays textual when it is set on this class.
     */
    @SerializedName("shareType")
    private String shareType;
    @SerializedName("shareId")
    private String shareId;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("description")
    private String description;
    @SerializedName("link")
    private String link;
    /**
     * Primitive, so it reads false when the key is missing or was never set.
     */
    @SerializedName("transmit")
    private boolean transmit;

    public String getFmId() {
        return fmId;
    }

    public void setFmId(String fmId) {
        this.fmId = fmId;
    }

    public String getFuId() {
        return fuId;
    }

    public void setFuId(String fuId) {
        this.fuId = fuId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isTransmit() {
        return transmit;
    }

    public void setTransmit(boolean transmit) {
        this.transmit = transmit;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
