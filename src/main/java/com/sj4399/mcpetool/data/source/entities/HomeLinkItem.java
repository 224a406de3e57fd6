/*
 * Turns either a banner or a splash entity into one common link record, so code that opens links
 * can treat both the same way. Each factory copies the title, link and id, and stores the link
 * type as an int.
 */
package com.sj4399.mcpetool.data.source.entities;

public class HomeLinkItem {

    private String title;

    private int linkType;

    private String link;

    private String id;

    public static HomeLinkItem fromBanner(BannerEntity bannerEntity) {
        HomeLinkItem item = new HomeLinkItem();
        item.title = bannerEntity.getTitle();
        item.linkType = bannerEntity.getLinkType();
        item.link = bannerEntity.getLink();
        item.id = bannerEntity.getId();
        return item;
    }

    public static HomeLinkItem fromSplash(SplashEntity splash) {
        HomeLinkItem item = new HomeLinkItem();
        item.title = splash.getTitle();
        String linkType = splash.getLinkType();
        if (linkType == null) {
            // 广告的链接类型有两个字段, linkType 为空时使用 link_type
            linkType = splash.getLinkType2();
        }
        // parseInt throws NumberFormatException for null as well as for non-numeric text, so the
        // type becomes 0 when the chosen field fails to parse. For example, linkType "abc" with
        // link_type "3" gives 0, because the fallback runs only when linkType is null.
        try {
            item.setLinkType(Integer.parseInt(linkType));
        } catch (NumberFormatException e) {
            item.setLinkType(0);
        }
        item.link = splash.getLink();
        item.id = splash.getId();
        return item;
    }

    public String getTitle() {
        return title;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
