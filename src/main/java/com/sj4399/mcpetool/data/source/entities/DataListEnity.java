package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Base of the paged list entities: "hasNext" tells whether another page follows.
 */
public class DataListEnity implements Serializable {
    @SerializedName("hasNext")
    private boolean hasNext;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
