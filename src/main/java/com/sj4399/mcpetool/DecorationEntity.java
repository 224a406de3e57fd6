package com.sj4399.mcpetool;

/**
 * One row of the person decoration and cover grids. itemType tells the rows apart: 0 is an owned
 * asset, 1 the shop entry and 2 the "none" entry; getType returns it. state and status are one
 * value: 2 marks the asset in use (or chosen), 1 the others.
 */
public class DecorationEntity {
    private int id;
    private String title;
    private String icon;
    private String thumbnail;
    private String deadlines;
    private int remainingTime;
    private int status;
    private int itemType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * The preview image: the thumbnail, which the presenter fills from the asset icon.
     */
    public String getImageUrl() {
        return thumbnail;
    }

    public String getDeadlines() {
        return deadlines;
    }

    public void setDeadlines(String deadlines) {
        this.deadlines = deadlines;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getState() {
        return status;
    }

    public void setState(int state) {
        this.status = state;
    }

    public int getType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
