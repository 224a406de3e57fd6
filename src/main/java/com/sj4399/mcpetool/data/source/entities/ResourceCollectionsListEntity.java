/*
 * Holds resource collections that Gson reads from the JSON key "list". The class is both a
 * DataListEnity and a DisplayItem.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResourceCollectionsListEntity extends DataListEnity implements DisplayItem{
    @SerializedName("list")
    private List<ResourceCollectionItemEntity> list;

    public List<ResourceCollectionItemEntity> getList() {
        return list;
    }

    public void setList(List<ResourceCollectionItemEntity> list) {
        this.list = list;
    }

    /**
     * Static nested item with id, title and icon read from matching keys. It has getters but no
     * setters, so its values come only from Gson setting the fields by reflection.
     */
    public static class ResourceCollectionItemEntity{
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("icon")
        private String icon;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
