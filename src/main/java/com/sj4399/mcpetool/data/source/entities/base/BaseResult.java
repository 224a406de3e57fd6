package com.sj4399.mcpetool.data.source.entities.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of every API call: the server's code (10000 means success) and its message.
 */
public class BaseResult implements Serializable {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Same value as getMsg.
     */
    public String getMessage() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
