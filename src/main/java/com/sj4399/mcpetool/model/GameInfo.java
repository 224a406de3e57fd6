package com.sj4399.mcpetool.model;

/**
 * A recommended game: its title, icon, a line about it, where to get it, and the size shown for it.
 */
public class GameInfo {
    private final String title;
    private final String iconUrl;
    private final String description;
    private final String link;
    private String resSize;

    public GameInfo(String title, String iconUrl, String description, String link) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.description = description;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getResSize() {
        return resSize;
    }

    public void setResSize(String resSize) {
        this.resSize = resSize;
    }
}
