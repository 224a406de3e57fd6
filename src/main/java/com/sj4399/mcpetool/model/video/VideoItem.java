/*
 * Serializable video entry that extends VideoModel's id, title and icon with nine more fields:
 * playAmount, author, an int favourite and six further strings. Each field has a plain getter and
 * setter, and a final KEY_ constant whose text matches the field name. The full constructor fills
 * all twelve values in one call and hands the first three to VideoModel.
 */
package com.sj4399.mcpetool.model.video;

public class VideoItem extends VideoModel {

    /**
     * Unlike VideoModel's keys, these constants are final.
     */
    public static final String KEY_PLAY_AMOUNT = "playAmount";

    public static final String KEY_AUTHOR = "author";

    public static final String KEY_FAVOURITE = "favourite";

    public static final String KEY_MODIFYTIME = "modifyTime";

    public static final String KEY_PLAYTIME = "playTime";

    public static final String KEY_DESCRIPTION = "description";

    public static final String KEY_TYPE = "videoType";

    public static final String KEY_VIDEOID = "videoId";

    public static final String KEY_LINK = "link";

    /**
     * playAmount, modifyTime and playTime are kept as strings, so this class does no number or
     * time parsing.
     */
    private String playAmount;

    private String author;

    /**
     * The only primitive field: it is 0 after the no-argument constructor, while the string fields
     * start as null.
     */
    private int favourite;

    private String modifyTime;

    private String playTime;

    private String description;

    private String videoType;

    private String videoId;

    private String link;

    /**
     * Leaves every field at its default so that setters can fill the object piece by piece.
     */
    public VideoItem() {
    }

    /**
     * The argument order matters because VideoDetailModel forwards its first twelve arguments here
     * by position.
     */
    public VideoItem(String id, String title, String icon, String playAmount, String author, int favourite,
                     String modifyTime, String playTime, String description, String videoType, String videoId,
                     String link) {
        super(id, title, icon);
        this.playAmount = playAmount;
        this.author = author;
        this.favourite = favourite;
        this.modifyTime = modifyTime;
        this.playTime = playTime;
        this.description = description;
        this.videoType = videoType;
        this.videoId = videoId;
        this.link = link;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public int getFavourite() {
        return favourite;
    }

    public String getLink() {
        return link;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPlayAmount() {
        return playAmount;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setFavourite(final int favourite) {
        this.favourite = favourite;
    }

    public void setLink(final String link) {
        this.link = link;
    }

    public void setModifyTime(final String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPlayAmount(final String playAmount) {
        this.playAmount = playAmount;
    }

    public void setPlayTime(final String playTime) {
        this.playTime = playTime;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }

    public void setVideoType(final String videoType) {
        this.videoType = videoType;
    }

    @Override
    public String toString() {
        return "VideoItem{" +
                "playAmount='" + playAmount + '\'' +
                ", author='" + author + '\'' +
                ", favourite=" + favourite +
                ", modifyTime='" + modifyTime + '\'' +
                ", playTime='" + playTime + '\'' +
                ", description='" + description + '\'' +
                ", videoType='" + videoType + '\'' +
                ", videoId='" + videoId + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
