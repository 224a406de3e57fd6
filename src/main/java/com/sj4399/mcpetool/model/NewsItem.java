package com.sj4399.mcpetool.model;

/**
 * A news article of the old news screens: its title, date and page.
 */
public class NewsItem {
    private final String title;
    private final String time;
    private final String url;

    public NewsItem(String title, String time, String url) {
        this.title = title;
        this.time = time;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }
}
