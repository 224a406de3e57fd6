/*
 * Maps one locally added item to Gson JSON. The constructor fills fixed defaults, records the
 * adding user with a timestamp, and derives the item id from the path.
 */
package com.sj4399.comm.library.mcpene.pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class PackItem {
    @Expose
    @SerializedName("second_type")
    private int secondType;
    @Expose
    @SerializedName("is_local")
    private boolean isLocal;
    @Expose
    @SerializedName("user_ids")
    private Map<String, Long> userIds;
    @Expose
    @SerializedName("version")
    private int version;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("path")
    private String path;

    public PackItem() {
    }

    public PackItem(String userId, String name, String path) {
        secondType = -1;
        isLocal = true;
        userIds = new HashMap<>();
        version = 0;
        icon = "";
        // Strips the last extension: "packs/foo.zip" gives "packs/foo". The dot must be followed
        // only by word characters up to the end, so "a.b/c" matches nothing and is kept unchanged.
        this.itemId = path.replaceAll("^(.*)(\\.\\w*)$", "$1");
        this.name = name;
        this.path = path;
        // Stores whole seconds since the epoch: 1700000000123 ms becomes 1700000000.
        userIds.put(userId, System.currentTimeMillis() / 1000L);
    }

    public String getItemId() {
        return itemId;
    }
}
