/*
 * Gson fills these fields by reflection from the server's JSON. With no setters, the getters only
 * return what was parsed, and a key absent from the JSON leaves its default of 0, false or null.
 */
package com.sj4399.mcpetool.model;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.ResourceCollectionsListEntity.ResourceCollectionItemEntity;

import java.util.List;

/**
 * A page of map collections as the old server answers it: {"code":..,"data":{"current_page":..,
 * "hasNext":..,"list":[..]}}.
 */
public class ResponseListDataModel {
    private int code;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Maps the snake_case key; hasNext and list match their JSON keys by field name.
         */
        @SerializedName("current_page")
        private int currentPage;
        private boolean hasNext;
        private List<ResourceCollectionItemEntity> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public boolean isHasNext() {
            return hasNext;
        }

        public List<ResourceCollectionItemEntity> getList() {
            return list;
        }
    }
}
