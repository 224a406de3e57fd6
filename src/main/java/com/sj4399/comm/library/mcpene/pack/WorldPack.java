/*
 * Maps a world's entry to Gson JSON: owning users, an ordered map of resource-pack names to add
 * times, addons, and identity fields. LinkedHashMap keeps insertion order, and that order is the
 * pack order that insertResourcePack rearranges.
 */
package com.sj4399.comm.library.mcpene.pack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

// 世界背包
public class WorldPack {
    @Expose
    @SerializedName("user_ids")
    private Map<String, Long> userIds;
    @Expose
    @SerializedName("resourcePacks")
    private Map<String, Long> resourcePacks;
    @Expose
    @SerializedName("addons")
    private Map<String, ?> addons;
    @Expose
    @SerializedName("second_type")
    private int secondType;
    @Expose
    @SerializedName("is_local")
    private boolean isLocal;
    @Expose
    @SerializedName("is_copy")
    private boolean isCopy;
    @Expose
    @SerializedName("version")
    private int version;
    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("level_id")
    private String levelId;
    @Expose
    @SerializedName("path")
    private String path;

    /**
     * Starts every map empty, so an instance built without arguments never holds null maps before
     * any fields are assigned.
     */
    public WorldPack() {
        userIds = new LinkedHashMap<>();
        resourcePacks = new LinkedHashMap<>();
        addons = new LinkedHashMap<>();
    }

    public WorldPack(String name, String levelId, String userName) {
        secondType = -1;
        isLocal = true;
        isCopy = false;
        userIds = new LinkedHashMap<>();
        version = 0;
        resourcePacks = new LinkedHashMap<>();
        // New worlds get the fixed item id "-100", and both path and level id are set to the level
        // id.
        itemId = "-100";
        addons = new LinkedHashMap<>();
        icon = "";
        this.name = name;
        this.levelId = levelId;
        path = levelId;
        userIds.put(userName, System.currentTimeMillis() / 1000L);
    }

    /**
     * An index in [0, size) rebuilds the map with the new entry placed just before the one at that
     * index: {a,b,c} with insert(1,"x") gives {a,x,b,c}. Any other index, including every index on
     * an empty map, appends. A name that is already present keeps its first position and its old
     * time. For example, insert(0,"c") on {a,b,c} yields c first with its old time, and appending
     * "a" only updates a's time.
     */
    public void insertResourcePack(int index, String name) {
        if (0 <= index && index < resourcePacks.size()) {
            // 插入 指定位置
            Map<String, Long> oldPacks = new LinkedHashMap<>(resourcePacks);
            resourcePacks = new LinkedHashMap<>();
            int macro = 0;
            for (Map.Entry<String, Long> entry : oldPacks.entrySet()) {
                if (macro == index) {
                    resourcePacks.put(name, System.currentTimeMillis() / 1000L);
                }
                resourcePacks.put(entry.getKey(), entry.getValue());
                macro++;
            }
        } else {
            // 追加
            resourcePacks.put(name, System.currentTimeMillis() / 1000L);
        }
    }

    public String getLevelId() {
        return levelId;
    }

    /**
     * Returns the live map and not a copy, so changes a caller makes alter this pack directly.
     */
    public Map<String, Long> getResourcePacks() {
        return resourcePacks;
    }

    /**
     * Stores the given map as-is; a non-ordered map loses the pack order that insertResourcePack
     * depends on.
     */
    public void setResourcePacks(Map<String, Long> resourcePacks) {
        this.resourcePacks = resourcePacks;
    }
}
