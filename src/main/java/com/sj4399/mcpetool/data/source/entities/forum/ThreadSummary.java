/*
 * Short preview of a thread read by Gson: the "str" key becomes text, alongside an image list, a
 * summary string and the thread id. Only text and images have getters.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class ThreadSummary {

    private static final String TAG = ThreadSummary.class.getSimpleName();

    @SerializedName("str")
    private String text;

    /**
     * Null when the JSON has no "images" key, while an empty array gives an empty list.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("summary")
    private String summary;

    @SerializedName("tid")
    private String tid;

    public String getText() {
        return text;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "{\"str\":" + StringUtils.textOf(text) +
                ",\"mImages\":" + StringUtils.formatObject(images) +
                ",\"summary\":" + StringUtils.textOf(summary) +
                ",\"tid\":" + StringUtils.textOf(tid) +
                '}';
    }
}
