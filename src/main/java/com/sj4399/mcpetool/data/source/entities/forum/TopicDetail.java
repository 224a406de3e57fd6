/*
 * Whole response for one topic page, read by Gson into nested objects. These are the host's
 * Author, the opening post as a TopicDetailSub, a list of Reply entries, share and summary data,
 * tag and login-user info, and paging values. Callers read only the click count, host, page, reply
 * list, thread and total pages through getters; the rest is visible through toString. Any nested
 * object or list missing from the JSON stays null, and any missing int stays 0.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class TopicDetail{
    private static final String TAG = TopicDetail.class.getSimpleName();

    @SerializedName("activity")
    private int activity;

    @SerializedName("cid")
    private int cid;

    @SerializedName("click")
    private int click;

    /**
     * Declared with element type Object, so Gson fills it with its generic values (maps, lists,
     * strings, numbers or booleans) rather than a typed class.
     */
    @SerializedName("click_14_users")
    private List<Object> click14Users;

    @SerializedName("flow")
    private int flow;

    @SerializedName("hostInfo")
    private Author hostInfo;

    @SerializedName("limit")
    private int limit;

    @SerializedName("loginUser")
    private LoginUser loginUser;

    @SerializedName("model")
    private String model;

    @SerializedName("mtagInfo")
    private TagInfo mtagInfo;

    @SerializedName("page")
    private int page;

    @SerializedName("pid")
    private int pid;

    /**
     * Replies on the current page; null if the key is absent, so check it before iterating.
     */
    @SerializedName("reply")
    private List<Reply> reply;

    @SerializedName("share")
    private ShareInfo share;

    @SerializedName("summary")
    private ThreadSummary summary;

    @SerializedName("template")
    private int template;

    @SerializedName("thread")
    private TopicDetailSub thread;

    @SerializedName("tip")
    private String tip;

    /**
     * Kept as a string while page is an int, so code that compares them must parse this value and
     * cope with empty or non-numeric text.
     */
    @SerializedName("totalPage")
    private String totalPage;

    public int getClick() {
        return click;
    }

    public Author getHostInfo() {
        return hostInfo;
    }

    public int getPage() {
        return page;
    }

    public List<Reply> getReply() {
        return reply;
    }

    public TopicDetailSub getThread() {
        return thread;
    }

    public String getTotalPage() {
        return totalPage;
    }

    @Override
    public String toString() {
        // Int fields go through formatObject inside quote marks, while most nested objects and
        // lists are written without quotes.
        return "{\"activity\":\"" + StringUtils.formatObject(activity) + '\"' +
                ",\"cid\":\"" + StringUtils.formatObject(cid) + '\"' +
                ",\"click\":\"" + StringUtils.formatObject(click) + '\"' +
                ",\"click_14_users\":" + StringUtils.formatObject(click14Users) +
                ",\"flow\":\"" + StringUtils.formatObject(flow) + '\"' +
                ",\"hostInfo\":" + StringUtils.formatObject(hostInfo) +
                ",\"limit\":\"" + StringUtils.formatObject(limit) + '\"' +
                ",\"loginUser\":" + StringUtils.formatObject(loginUser) +
                ",\"model\":\"" + StringUtils.textOf(model) + '\"' +
                ",\"mtagInfo\":" + StringUtils.formatObject(mtagInfo) +
                ",\"page\":\"" + StringUtils.formatObject(page) + '\"' +
                ",\"pid\":\"" + StringUtils.formatObject(pid) + '\"' +
                ",\"reply\":" + StringUtils.formatObject(reply) +
                ",\"share\":" + StringUtils.formatObject(share) +
                ",\"summary\":" + StringUtils.formatObject(summary) +
                ",\"template\":\"" + StringUtils.formatObject(template) + '\"' +
                ",\"thread\":\"" + StringUtils.formatObject(thread) + '\"' +
                ",\"tip\":\"" + StringUtils.textOf(tip) + '\"' +
                ",\"totalPage\":\"" + StringUtils.textOf(totalPage) + '\"' +
                '}';
    }
}
