/*
 * Gson maps the single orderId key of an unlock reply onto this object, which Java serialization
 * can also write whole.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Order made to unlock a paid resource.
 */
public class UnlockedEntity implements Serializable {
    @SerializedName("orderId")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
