/*
 * One page of a forum's thread list: PagedEntity supplies the paging fields, and Gson fills
 * tagInfo from "mtagInfo" and threadList from "threadList". The thread entries themselves sit in
 * the ThreadGroups object.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ThreadList extends PagedEntity {
    private static final String TAG = ThreadList.class.getSimpleName();

    @SerializedName("mtagInfo")
    private TagEntity tagInfo;

    @SerializedName("threadList")
    private ThreadGroups threadList;

    public ThreadGroups getThreadList() {
        return threadList;
    }

    public TagEntity getTagInfo() {
        return tagInfo;
    }

    @Override
    public String toString() {
        // Prints the inherited paging fields bbsCount, limit, page, start and totalPage, followed
        // by the thread groups.
        return "{\"bbsCount\":" + StringUtils.formatObject(bbsCount) +
                ",\"limit\":" + StringUtils.formatObject(limit) +
                ",\"page\":" + StringUtils.formatObject(page) +
                ",\"start\":" + StringUtils.formatObject(start) +
                ",\"totalPage\":" + StringUtils.formatObject(totalPage) +
                ",\"threadList\":" + StringUtils.formatObject(threadList) +
                '}';
    }
}
