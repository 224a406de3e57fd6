/*
 * One page of messages parsed from JSON: the list under "list" and a hasNext flag saying whether a
 * further page can be requested.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * MS留言列表
 */
public class McMessageListEntity {
    @SerializedName("hasNext")
    private boolean hasNext;
    @SerializedName("list")
    private List<McMessageEntity> messages;

    public boolean isHasNext() {
        return hasNext;
    }

    public List<McMessageEntity> getMessages() {
        return messages;
    }
}
