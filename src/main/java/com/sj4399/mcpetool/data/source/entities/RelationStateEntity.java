package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Relation with another user, as the letter screen checks it.
 */
public class RelationStateEntity implements Serializable {
    @SerializedName("relationState")
    private String relationState;

    public String getRelationState() {
        return relationState;
    }

    public void setRelationState(String relationState) {
        this.relationState = relationState;
    }
}
