/*
 * A serializable category record holding an id, a title and an image string, with plain getters
 * and setters.
 */
package com.sj4399.mcpetool.model;

import java.io.Serializable;

public class CategoryModel implements Serializable
{
    /**
     * These are public, non-final key strings; the image key is "icon", not the field name img.
     */
    public static String KEY_ID = "id";
    public static String KEY_TITLE = "title";
    public static String KEY_IMAGE_URL = "icon";

    protected String id;
    protected String title;
    protected String img;

    public CategoryModel()
    {

    }

    /**
     * No argument is checked, so nulls are stored as given.
     */
    public CategoryModel(String id, String title, String img)
    {
        this.id = id;
        this.title = title;
        this.img = img;
    }

    public String getId()
    {
        return this.id;
    }

    public String getImg()
    {
        return img;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setImg(String img)
    {
        this.img = img;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
