package com.sj4399.mcpetool.data.source.entities.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the comment server to a comment or reply: "success" in status (and in message), or
 * the reason in result and message.
 */
public class CommentResultEntity implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
