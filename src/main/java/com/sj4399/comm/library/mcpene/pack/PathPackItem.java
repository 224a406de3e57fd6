/*
 * Maps a local item that is identified by its real path, serialized through Gson with fixed
 * defaults and the adding user's timestamp.
 */
package com.sj4399.comm.library.mcpene.pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class PathPackItem {
    @Expose
    @SerializedName("second_type")
    private int secondType;
    @Expose
    @SerializedName("is_local")
    private boolean isLocal;
    @Expose
    @SerializedName("version")
    private int version;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("user_ids")
    private Map<String, Long> userIds;

    public PathPackItem() {
    }

    public PathPackItem(String name, String realPath, String userName) {
        secondType = 11;
        isLocal = true;
        version = 1;
        icon = "";
        this.name = name;
        path = realPath;
        // Unlike PackItem, the item id is the full path with its extension kept, so getPath and
        // the item id match.
        itemId = realPath;
        userIds = new HashMap<>();
        // The user name maps to seconds since the epoch, the current time divided by 1000.
        userIds.put(userName, System.currentTimeMillis() / 1000L);
    }

    public String getPath() {
        return path;
    }
}
