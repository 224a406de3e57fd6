/*
 * Texture home payload whose public fields are filled straight from the time, category, hot, pay
 * and newest keys. The pay list uses the paid texture type.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextureHomeEntity extends DataListEnity {
    @SerializedName("time")
    public String time;

    @SerializedName("category")
    public List<CategoryEntity> category;

    @SerializedName("hot")
    public List<TextureEntity> hot;

    @SerializedName("pay")
    public List<TexturePayEntity> payTextureList;

    @SerializedName("newest")
    public List<TextureEntity> newest;
}
