/*
 * Holds one resource as read from JSON by Gson and as stored through DBFlow, since it extends
 * BaseModel. Every shown field has a getter and setter and no other logic, so the values stay
 * exactly as the server sent them. Numbers such as amount, favourite, coin and cash arrive as
 * strings, while download, userId and isCollect are primitives. TextureEntity extends this class,
 * so its fields and accessors are inherited by texture packs.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A downloadable resource (map, skin, texture, js plugin). The columns are package-private
 * because the generated DBFlow adapters beside this class read and write them directly; fid is
 * the comment thread of the resource, and coin/cash are the prices of a paid one.
 */
public class ResourceEntity extends BaseModel implements DisplayItem, Serializable {
    /**
     * Package-private, as are the fields down to path, and the javadoc explains why, so making
     * them private would break direct access from classes in this package.
     */
    @SerializedName("id")
    String id;
    @SerializedName("title")
    String title;
    @SerializedName("source")
    String source;
    @SerializedName("status")
    String status;
    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("download")
    int download;
    @SerializedName("modifyTime")
    String modifyTime;
    @SerializedName("addTime")
    String addTime;
    @SerializedName("author")
    String author;
    @SerializedName("size")
    String size;
    @SerializedName("file")
    String file;
    @SerializedName("icon")
    String icon;
    @SerializedName("description")
    String description;
    @SerializedName("cateTitle")
    String cateTitle;
    @SerializedName("cateColor")
    String cateColor;
    /**
     * Kept as a String even though it holds a count, so parse it before doing arithmetic.
     */
    @SerializedName("amount")
    String amount;
    @SerializedName("favourite")
    String favourite;
    /**
     * A single string rather than a list, so the set of versions must be split by whatever format
     * the server uses before use.
     */
    @SerializedName("gameVersions")
    String gameVersions;
    /**
     * A primitive long, so a missing key reads as 0 rather than null.
     */
    @SerializedName("userId")
    long userId;
    /**
     * An int flag, not a boolean, under the key isCollect, so compare it with a number.
     */
    @SerializedName("isCollect")
    int isCollect;
    /**
     * Declared with the column fields, and the server can also send it under the key path.
     */
    @SerializedName("path")
    String path;
    /**
     * The fields from here on are private, unlike the columns above, so code in the package
     * reaches them only through the accessors.
     */
    @SerializedName("fid")
    private String fid;
    /**
     * Null when the key is absent, so check it before reading the screenshots.
     */
    @SerializedName("printScreen")
    private List<String> printScreen;
    /**
     * Kept as strings, so convert coin and cash before comparing or adding them.
     */
    @SerializedName("coin")
    private String coin;
    @SerializedName("cash")
    private String cash;
    /**
     * The key isUnlock maps to the field unlock, whose getter is isUnlock(), and which defaults to
     * false.
     */
    @SerializedName("isUnlock")
    private boolean unlock;
    @SerializedName("label")
    private String label;
    /**
     * A string amount, like coin and cash.
     */
    @SerializedName("userIncome")
    private String userIncome;
    /**
     * videoScreen and videoLink are separate strings, and either may be null when the key is
     * missing.
     */
    @SerializedName("videoScreen")
    private String videoScreen;
    @SerializedName("videoLink")
    private String videoLink;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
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

    public String getCateTitle() {
        return cateTitle;
    }

    public void setCateTitle(String cateTitle) {
        this.cateTitle = cateTitle;
    }

    public String getCateColor() {
        return cateColor;
    }

    public void setCateColor(String cateColor) {
        this.cateColor = cateColor;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFavourite() {
        return favourite;
    }

    public void setFavourite(String favourite) {
        this.favourite = favourite;
    }

    public String getGameVersions() {
        return gameVersions;
    }

    public void setGameVersions(String gameVersions) {
        this.gameVersions = gameVersions;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public List<String> getPrintScreen() {
        return printScreen;
    }

    public void setPrintScreen(List<String> printScreen) {
        this.printScreen = printScreen;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUserIncome() {
        return userIncome;
    }

    public void setUserIncome(String userIncome) {
        this.userIncome = userIncome;
    }

    public String getVideoScreen() {
        return videoScreen;
    }

    public void setVideoScreen(String videoScreen) {
        this.videoScreen = videoScreen;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }
}
