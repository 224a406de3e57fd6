package com.sj4399.mcpetool.data.source.entities.forum;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a forum response. The forum reports success with code 100, and puts its payload
 * under "result".
 */
public class ForumResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
