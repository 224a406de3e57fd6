/*
 * Single-field response read by Gson; the JSON key "property" fills property as a string, which
 * callers must parse if they need a number.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of an exchange: the coin balance left.
 */
public class ExchangeResultEntity implements Serializable {
    @SerializedName("property")
    private String property;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
