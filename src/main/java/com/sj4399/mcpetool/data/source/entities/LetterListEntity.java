/*
 * Holds one page of letter threads read by Gson: hasNext says whether another page follows, and
 * list holds UserLetterEntity items.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the letter list.
 */
public class LetterListEntity implements Serializable {
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("list")
    private List<UserLetterEntity> list;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<UserLetterEntity> getList() {
        return list;
    }

    public void setList(List<UserLetterEntity> list) {
        this.list = list;
    }

    /**
     * Same value as isHasNext; both return the hasNext field.
     */
    public boolean hasNext() {
        return hasNext;
    }
}
