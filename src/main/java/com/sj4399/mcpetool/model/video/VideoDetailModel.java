/*
 * Video entry that adds two more strings, uu and userKey, to everything VideoItem and VideoModel
 * carry, and is Serializable through VideoModel.
 */
package com.sj4399.mcpetool.model.video;

public class VideoDetailModel extends VideoItem {

    public static final String KEY_UU = "uu";
    public static final String KEY_USERKEY = "userKey";
    private String uu;
    private String userKey;

    public VideoDetailModel() {
    }

    /**
     * Passes the first twelve arguments unchanged to VideoItem's constructor and keeps the last
     * two here, so the argument order must match VideoItem's.
     */
    public VideoDetailModel(String id, String title, String icon, String playAmount, String author,
                            int favourite, String modifyTime, String playTime, String description,
                            String videoType, String videoId, String link, String uu, String userKey) {
        super(id, title, icon, playAmount, author, favourite, modifyTime, playTime, description, videoType,
                videoId, link);
        this.uu = uu;
        this.userKey = userKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUu() {
        return uu;
    }

    public void setUserKey(final String userKey) {
        this.userKey = userKey;
    }

    public void setUu(final String uu) {
        this.uu = uu;
    }

    @Override
    public String toString() {
        return "VideoDetailModel{" +
                "uu='" + uu + '\'' +
                ", userKey='" + userKey + '\'' +
                '}';
    }
}
