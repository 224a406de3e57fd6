package com.example.library_share_umeng.model;

import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the share library module over umeng share, which is not rebuilt: what one share
 * sends, a title and a web page.
 */
public class ShareContent {

    private String title;
    private UMWeb shareMedia;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public UMWeb getShareMedia() {
        return shareMedia;
    }

    public void setShareMedia(UMWeb shareMedia) {
        this.shareMedia = shareMedia;
    }
}
