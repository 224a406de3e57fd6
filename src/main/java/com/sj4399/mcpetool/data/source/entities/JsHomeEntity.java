/*
 * Holds two script lists from one response. Gson reads "hot" into hotJsList and "newest" into
 * newJsList. The Java names differ from the JSON keys, so renaming a field does not change
 * parsing, but changing an annotation does.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsHomeEntity extends DataListEnity {
    @SerializedName("hot")
    private List<JsNormalEntity> hotJsList;
    @SerializedName("newest")
    private List<JsNormalEntity> newJsList;

    public List<JsNormalEntity> getHotJsList() {
        return hotJsList;
    }

    public void setHotJsList(List<JsNormalEntity> hotJsList) {
        this.hotJsList = hotJsList;
    }

    public List<JsNormalEntity> getNewJsList() {
        return newJsList;
    }

    public void setNewJsList(List<JsNormalEntity> newJsList) {
        this.newJsList = newJsList;
    }
}
