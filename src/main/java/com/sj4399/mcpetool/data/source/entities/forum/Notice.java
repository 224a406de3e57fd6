/*
 * One forum notification as delivered in JSON, read by Gson into this object and its nested
 * NoticeDetail. The top level carries ids, type fields, the unread flag and the dateline, all kept
 * as strings. The detail carries the content, quote, subject, tag and sender fields a notice entry
 * can show. Besides the parsed data, read and seen are boolean flags that callers change through
 * their setters. The unread string also has a setter, so it can be changed after parsing.
 */
package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;
import com.sj4399.comm.library.utils.StringUtils;

public class Notice {
    private static final String TAG = Notice.class.getSimpleName();

    @SerializedName("detail")
    private NoticeDetail detail;

    @SerializedName("nid")
    private String nid;

    @SerializedName("notice_type")
    private String noticeType;

    @SerializedName("sys_type")
    private String sysType;

    @SerializedName("uid")
    private String uid;

    @SerializedName("unread")
    private String unread;

    @SerializedName("dateline")
    private String dateline;

    private boolean read;
    /**
     * Same as read: it is false by default and changes only through setSeen.
     */
    private boolean seen;

    /**
     * Null when the response has no "detail" object, so callers must check it before reading its
     * fields.
     */
    public NoticeDetail getDetail() {
        return detail;
    }

    public String getNid() {
        return nid;
    }

    public String getNoticeType() {
        return noticeType;
    }

    /**
     * Kept as the raw string from the JSON, so callers compare or parse it themselves.
     */
    public String getUnread() {
        return unread;
    }

    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getDateline() {
        return dateline;
    }

    public boolean isRead() {
        return read;
    }


    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    /**
     * Non-static inner class holding the notice body; pid is parsed but has no getter and appears
     * only in toString.
     */
    public class NoticeDetail {
        @SerializedName("content")
        private String content;

        @SerializedName("pid")
        private String pid;

        @SerializedName("quote")
        private String quote;

        @SerializedName("subject")
        private String subject;

        @SerializedName("tagid")
        private String tagId;

        @SerializedName("tagname")
        private String tagName;

        @SerializedName("tid")
        private String tid;

        @SerializedName("uid_from")
        private String uidFrom;

        @SerializedName("from_nick")
        private String fromNick;

        public String getFromNick() {
            return fromNick;
        }

        public String getContent() {
            return content;
        }

        public String getQuote() {
            return quote;
        }

        public String getSubject() {
            return subject;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTid() {
            return tid;
        }

        public String getUidFrom() {
            return uidFrom;
        }

        @Override
        public String toString() {
            return "{\"content\":\"" + StringUtils.textOf(content) + '\"' +
                    ",\"pid\":\"" + StringUtils.textOf(pid) + '\"' +
                    ",\"quote\":\"" + StringUtils.textOf(quote) + '\"' +
                    ",\"subject\":\"" + StringUtils.textOf(subject) + '\"' +
                    ",\"tagid\":\"" + StringUtils.textOf(tagId) + '\"' +
                    ",\"tagname\":\"" + StringUtils.textOf(tagName) + '\"' +
                    ",\"tid\":\"" + StringUtils.textOf(tid) + '\"' +
                    ",\"uid_from\":\"" + StringUtils.textOf(uidFrom) + '\"' +
                    ",\"from_nick\":\"" + StringUtils.textOf(fromNick) + '\"' +
                    '}';
        }
    }

    /**
     * Writes the flat string fields first, each inside quote marks, and then puts the detail value
     * inside quote marks as well.
     */
    @Override
    public String toString() {
        return "{\"nid\":\"" + StringUtils.textOf(nid) + '\"' +
                ",\"notice_type\":\"" + StringUtils.textOf(noticeType) + '\"' +
                ",\"sys_type\":\"" + StringUtils.textOf(sysType) + '\"' +
                ",\"uid\":\"" + StringUtils.textOf(uid) + '\"' +
                ",\"unread\":\"" + StringUtils.textOf(unread) + '\"' +
                ",\"dateline\":\"" + StringUtils.textOf(dateline) + '\"' +
                ",\"detail\":\"" + StringUtils.formatObject(detail) + '\"' +
                '}';
    }
}
