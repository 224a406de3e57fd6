/*
 * Serializable holder of a skin's id, title and image string, filled either through the
 * no-argument constructor and setters or through the three-argument constructor.
 */
package com.sj4399.mcpetool.model;

import java.io.Serializable;

public class SkinsModel implements Serializable {

    /**
     * The key constants are static but not final, and the image key is "icon" although the field
     * it sits beside is named img.
     */
    public static String KEY_ID = "id";
    public static String KEY_TITLE = "title";
    public static String KEY_IMAGE_URL = "icon";
    protected String id;
    protected String title;
    protected String img;

    public SkinsModel() {
    }

    public SkinsModel(String id, String title, String img) {
        this.id = id;
        this.title = title;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setImg(final String img) {
        this.img = img;
    }

    public void setTitle(final String title) {
        this.title = title;
    }
}
