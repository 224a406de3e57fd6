/*
 * Share payload for a topic, read by Gson from images, summary, title and url, all as strings. It
 * has no getters, so the values are visible only through toString, which quotes each one.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class ShareInfo {
    private static final String TAG = ShareInfo.class.getSimpleName();

    @SerializedName("images")
    private String images;

    @SerializedName("summary")
    private String summary;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;


    @Override
    public String toString() {
        return "{\"images\":\"" + StringUtils.textOf(images) + '\"' +
                ",\"summary\":\"" + StringUtils.textOf(summary) + '\"' +
                ",\"title\":\"" + StringUtils.textOf(title) + '\"' +
                ",\"url\":\"" + StringUtils.textOf(url) + '\"' +
                '}';
    }
}
