/*
 * Banner video model that adds a link and its link type to VideoModel, with string keys equal to
 * the two field names.
 */
package com.sj4399.mcpetool.model.video;

/**
 * 描述:《视频界面需要用来跳转的轮播视频的model》
 */
public class VideoBannerModel extends VideoModel {
    public final static String KEY_Link="link";
    public final static String KEY_LINKTYPE="linkType";

    private String link;//链接
    private String linkType;//链接类型

    public String getLink() {
        return this.link;
    }

    public String getLinkType() {
        return this.linkType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
