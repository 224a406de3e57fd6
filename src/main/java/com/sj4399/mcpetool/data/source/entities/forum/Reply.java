/*
 * One reply in a topic, filled by Gson from the response keys named in the annotations. Most
 * fields are raw strings; role is a nested RoleInfo and comment is a list of SearchPost entries
 * attached to this reply. Only avatar, comments, dateline, message, nick, pid and uid have
 * getters. The other fields are reached only through toString, which writes every field in
 * declaration order. message is the one field with a setter, so it can be replaced after parsing.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

import java.util.List;

public class Reply{
    private static final String TAG = Reply.class.getSimpleName();

    @SerializedName("avatar")
    private String avatar;

    /**
     * The JSON key is "comment" while the field is plural; it is null when the key is missing, so
     * iterate only after a null check.
     */
    @SerializedName("comment")
    private List<SearchPost> comments;

    @SerializedName("dateline")
    private String dateline;

    @SerializedName("grade")
    private String grade;

    @SerializedName("grade_mtag")
    private String gradeMtag;

    @SerializedName("ip")
    private String ip;

    /**
     * Kept as the raw string from the JSON, and nothing in this class turns it into a boolean.
     */
    @SerializedName("isthread")
    private String isthread;

    @SerializedName("message")
    private String message;

    @SerializedName("nick")
    private String nick;

    /**
     * num and num_comment stay strings, so code that needs numbers must parse them and handle
     * empty or non-numeric text.
     */
    @SerializedName("num")
    private String num;

    @SerializedName("num_comment")
    private String numComment;

    @SerializedName("pid")
    private String pid;

    @SerializedName("privatize")
    private String privatize;

    @SerializedName("role")
    private RoleInfo role;

    @SerializedName("search_url")
    private String searchUrl;

    @SerializedName("src")
    private String src;

    @SerializedName("status")
    private String status;

    @SerializedName("tagid")
    private String tagId;

    @SerializedName("tid")
    private String tid;

    @SerializedName("uid")
    private String uid;

    @SerializedName("update_time")
    private String updateTime;

    public String getAvatar() {
        return avatar;
    }

    public List<SearchPost> getComments() {
        return comments;
    }

    public String getDateline() {
        return dateline;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Lets callers replace the parsed text, and toString then shows the replaced message.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public String getNick() {
        return nick;
    }

    public String getPid() {
        return pid;
    }

    public String getUid() {
        return uid;
    }


    /**
     * String fields go through textOf inside quote marks, while the comment list and role go
     * through formatObject without quotes.
     */
    @Override
    public String toString() {
        return "{\"avatar\":\"" + StringUtils.textOf(avatar) + '\"' +
                ",\"comment\":" + StringUtils.formatObject(comments) +
                ",\"dateline\":\"" + StringUtils.textOf(dateline) + '\"' +
                ",\"grade\":\"" + StringUtils.textOf(grade) + '\"' +
                ",\"grade_mtag\":\"" + StringUtils.textOf(gradeMtag) + '\"' +
                ",\"ip\":\"" + StringUtils.textOf(ip) + '\"' +
                ",\"isthread\":\"" + StringUtils.textOf(isthread) + '\"' +
                ",\"message\":\"" + StringUtils.textOf(message) + '\"' +
                ",\"nick\":\"" + StringUtils.textOf(nick) + '\"' +
                ",\"num\":\"" + StringUtils.textOf(num) + '\"' +
                ",\"num_comment\":\"" + StringUtils.textOf(numComment) + '\"' +
                ",\"pid\":\"" + StringUtils.textOf(pid) + '\"' +
                ",\"privatize\":\"" + StringUtils.textOf(privatize) + '\"' +
                ",\"role\":" + StringUtils.formatObject(role) +
                ",\"search_url\":\"" + StringUtils.textOf(searchUrl) + '\"' +
                ",\"src\":\"" + StringUtils.textOf(src) + '\"' +
                ",\"status\":\"" + StringUtils.textOf(status) + '\"' +
                ",\"tagid\":\"" + StringUtils.textOf(tagId) + '\"' +
                ",\"tid\":\"" + StringUtils.textOf(tid) + '\"' +
                ",\"uid\":\"" + StringUtils.textOf(uid) + '\"' +
                ",\"update_time\":\"" + StringUtils.textOf(updateTime) + '\"' +
                '}';
    }
}
