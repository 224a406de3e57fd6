/*
 * Serializable base for video entries that holds an id, a title and an icon string, with getters,
 * setters and key constants; VideoItem builds on it.
 */
package com.sj4399.mcpetool.model.video;

import java.io.Serializable;

public class VideoModel implements Serializable {

    /**
     * These key constants are static but not final, so any code may reassign them.
     */
    public static String KEY_ID = "id";

    public static String KEY_TITLE = "title";

    public static String KEY_IMAGE_URL = "icon";

    /**
     * The fields are protected so that subclasses can read them directly.
     */
    protected String id;

    protected String title;

    protected String icon;


    public VideoModel() {
    }

    public VideoModel(String id, String title, String icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(final String icon) {
        this.icon = icon;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
