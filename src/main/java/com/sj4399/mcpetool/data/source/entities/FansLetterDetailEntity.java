/*
 * Holds one page of letters read by Gson, with hasNext and list filled from keys of the same
 * names.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the letters exchanged with a user.
 */
public class FansLetterDetailEntity implements Serializable {
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("list")
    private List<UserLetterDetailEntity> list;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<UserLetterDetailEntity> getList() {
        return list;
    }

    public void setList(List<UserLetterDetailEntity> list) {
        this.list = list;
    }

    /**
     * Returns the same flag as isHasNext; both read hasNext, so either can decide whether to ask
     * for the next page.
     */
    public boolean hasNext() {
        return hasNext;
    }
}
