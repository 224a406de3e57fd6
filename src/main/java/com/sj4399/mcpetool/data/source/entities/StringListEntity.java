/*
 * Wraps a plain string array found under the JSON "list" key.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提供字符串List的接口返回对象Entity
 */
public class StringListEntity {
    @SerializedName("list")
    List<String> values;

    public List<String> getValues() {
        return values;
    }
}
