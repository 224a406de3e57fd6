/*
 * Gson maps a comment page in three levels: the page object with num and content, each
 * CommentItemEntity in content, and each ReplyItemEntity in a comment's reply array. Only
 * CommentItemEntity implements DisplayItem, so comments can be list rows but replies cannot. All
 * three classes are Serializable, so a whole page can be serialized at once.
 */
package com.sj4399.mcpetool.data.source.entities.comment;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments of a resource or article: num is the total on the server, content the
 * comments of this page (20 a page).
 */
public class CommentListEntity implements Serializable {
    /**
     * This is the server's total, not the size of content. With 20 a page, 45 comments come as
     * pages of 20, 20 and 5, so content.size() is 5 on the last page while num stays 45.
     */
    @SerializedName("num")
    private int num;
    /**
     * Gson leaves this null when the content key is absent, so check for null before calling
     * size() or iterating.
     */
    @SerializedName("content")
    private List<CommentItemEntity> content;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<CommentItemEntity> getContent() {
        return content;
    }

    public void setContent(List<CommentItemEntity> content) {
        this.content = content;
    }

    /**
     * A comment and the replies under it. timeu is the time it was written.
     */
    public static class CommentItemEntity implements DisplayItem, Serializable {
        /**
         * Each comment's own id. It is kept as a String exactly as the JSON gives it.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("fid")
        private String fid;
        @SerializedName("uid")
        private String uid;
        @SerializedName("username")
        private String username;
        @SerializedName("comment")
        private String comment;
        /**
         * The time as sent, a String, so ordering by it is textual unless parsed.
         */
        @SerializedName("timeu")
        private String timeu;
        @SerializedName("userAgent")
        private String userAgent;
        /**
         * Null when a comment has no reply key. Each element is mapped as a ReplyItemEntity.
         */
        @SerializedName("reply")
        private List<ReplyItemEntity> reply;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFid() {
            return fid;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getTimeu() {
            return timeu;
        }

        public void setTimeu(String timeu) {
            this.timeu = timeu;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        /**
         * Returns the stored list itself, so a caller's changes alter this comment.
         */
        public List<ReplyItemEntity> getReply() {
            return reply;
        }

        public void setReply(List<ReplyItemEntity> reply) {
            this.reply = reply;
        }
    }

    /**
     * A reply under a comment; reply is its text.
     */
    public static class ReplyItemEntity implements Serializable {
        /**
         * Replies carry no id of their own, unlike CommentItemEntity. A reply is known only by its
         * position in the list.
         */
        @SerializedName("uid")
        private String uid;
        @SerializedName("username")
        private String username;
        /**
         * The JSON key reply here is a single reply's text, while in CommentItemEntity the same
         * key is a list. This is why the two classes are mapped separately.
         */
        @SerializedName("reply")
        private String reply;
        @SerializedName("timeu")
        private String timeu;
        @SerializedName("userAgent")
        private String userAgent;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getTimeu() {
            return timeu;
        }

        public void setTimeu(String timeu) {
            this.timeu = timeu;
        }

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }
    }
}
