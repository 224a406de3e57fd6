/*
 * Holds one search hit parsed by Gson: fourteen String fields, each bound to a JSON key by
 * @SerializedName. Only content, id, nick and uid have getters. toString prints all fourteen under
 * their key names, so it is the only route to values such as tid, pid or search_url.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class SearchPost {
    private static final String TAG = SearchPost.class.getSimpleName();

    @SerializedName("content")
    private String content;

    @SerializedName("dateline")
    private String dateline;

    @SerializedName("id")
    private String id;

    @SerializedName("nick")
    private String nick;

    @SerializedName("ord")
    private String ord;

    @SerializedName("pid")
    private String pid;

    @SerializedName("ptype")
    private String ptype;

    /**
     * The Java name drops the underscore of search_url; Gson matches on the annotation text alone,
     * so renaming the field is harmless while editing the annotation changes what gets read.
     */
    @SerializedName("search_url")
    private String searchUrl;

    /**
     * Gson matches this annotation text exactly, so the key must keep the spelling tablieid for
     * the value to be filled; the field name can change freely.
     */
    @SerializedName("tablieid")
    private String tablieId;

    @SerializedName("tid")
    private String tid;

    @SerializedName("topid")
    private String topId;

    @SerializedName("touid")
    private String touid;

    @SerializedName("uid")
    private String uid;

    /**
     * upvote is held as a String, for example "12" rather than 12, so any count arithmetic needs a
     * parse first.
     */
    @SerializedName("upvote")
    private String upvote;

    public String getContent() {
        return this.content;
    }

    public String getId() {
        return this.id;
    }

    public String getNick() {
        return this.nick;
    }

    public String getUid() {
        return this.uid;
    }

    @Override
    public String toString() {
        return "{" +
                "\"content\":" + StringUtils.formatString(content) +
                ",\"dateline\":" + StringUtils.formatString(dateline) +
                ",\"id\":" + StringUtils.formatString(id) +
                ",\"nick\":" + StringUtils.formatString(nick) +
                ",\"ord\":" + StringUtils.formatString(ord) +
                ",\"pid\":" + StringUtils.formatString(pid) +
                ",\"ptype\":" + StringUtils.formatString(ptype) +
                ",\"search_url\":" + StringUtils.formatString(searchUrl) +
                ",\"tablieid\":" + StringUtils.formatString(tablieId) +
                ",\"tid\":" + StringUtils.formatString(tid) +
                ",\"topid\":" + StringUtils.formatString(topId) +
                ",\"touid\":" + StringUtils.formatString(touid) +
                ",\"uid\":" + StringUtils.formatString(uid) +
                ",\"upvote\":" + StringUtils.formatString(upvote) +
                '}';
    }
}
