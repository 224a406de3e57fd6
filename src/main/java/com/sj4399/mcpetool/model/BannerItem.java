package com.sj4399.mcpetool.model;

/**
 * A banner of the old home screens: its picture, its title and the collection (or skin) it opens.
 */
public class BannerItem {
    private String collectionId;
    private String icon;
    private String title;

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * The video screen's banners open a skin by this id.
     */
    public String getSkinId() {
        return collectionId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
