/*
 * Holds one page of recommended games: Gson fills list from the "list" key with ItemEntity
 * objects, and hasNext comes from DataListEnity. Each ItemEntity has only getters for its server
 * fields, so after parsing only installed and update can be changed through setters.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Recommended games. installed and update are set on the device, not read from the server.
 */
public class GamesRecommendListEntity extends DataListEnity {
    @SerializedName("list")
    private List<ItemEntity> list;

    public List<ItemEntity> getList() {
        return list;
    }

    public void setList(List<ItemEntity> list) {
        this.list = list;
    }

    /**
     * Static, so it can be built without an outer GamesRecommendListEntity; as a DisplayItem each
     * game can be a row of a display list.
     */
    public static class ItemEntity implements DisplayItem, Serializable {
        @SerializedName("gameId")
        private String gameId;
        @SerializedName("title")
        private String title;
        @SerializedName("icon")
        private String icon;
        @SerializedName("description")
        private String description;
        @SerializedName("size")
        private String size;
        @SerializedName("link")
        private String link;
        @SerializedName("packageName")
        private String packageName;
        /**
         * versionCode is an int, so a missing key leaves 0.
         */
        @SerializedName("versionCode")
        private int versionCode;
        /**
         * transient keeps installed and update out of both Gson parsing and Java serialization, so
         * they are false after every parse or deserialization until their setters are called
         * again.
         */
        private transient boolean installed;
        private transient boolean update;

        public String getGameId() {
            return gameId;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getDescription() {
            return description;
        }

        public String getSize() {
            return size;
        }

        public String getLink() {
            return link;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isInstalled() {
            return installed;
        }

        public void setInstalled(boolean installed) {
            this.installed = installed;
        }

        public boolean isUpdate() {
            return update;
        }

        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
