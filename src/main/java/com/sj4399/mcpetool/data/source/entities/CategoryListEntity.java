/*
 * Gson wrapper for the category response, mapping the JSON "list" field to categoryEntities.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryListEntity implements DisplayItem, Serializable {
    /**
     * Stays null when the JSON has no list field, so check it before iterating.
     */
    @SerializedName("list")
    private List<CategoryEntity> categoryEntities;

    public List<CategoryEntity> getCategoryEntities() {
        return categoryEntities;
    }

    public void setCategoryEntities(List<CategoryEntity> categoryEntities) {
        this.categoryEntities = categoryEntities;
    }
}
