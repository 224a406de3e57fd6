package com.sj4399.mcpetool.data.source.entities.base;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of an API response: code and msg from BaseResult, and the payload under "data".
 */
public class BaseResponse<T> extends BaseResult {
    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
