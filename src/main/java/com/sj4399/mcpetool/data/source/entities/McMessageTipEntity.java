/*
 * Message tip summary parsed from JSON: a list of tip items, each with a type and an amount, plus
 * a server amount field.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.common.McConstants;

import java.util.List;

/**
 * MS消息提示
 */
public class McMessageTipEntity {
    @SerializedName("amount")
    private int amount;
    @SerializedName("list")
    private List<McMessageTipItemEntity> tipItems;

    @Deprecated
    public int getAmount() {
        // Returns the total computed from the tip list, not the stored amount field.
        return getTotalAmount();
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<McMessageTipItemEntity> getTipItems() {
        return tipItems;
    }

    public void setTipItems(List<McMessageTipItemEntity> tipItems) {
        this.tipItems = tipItems;
    }

    /**
     * 只统计类型在 McConstants.MessageTipType.COUNTED_TYPES 中的提示数量
     */
    public int getTotalAmount() {
        // A null list gives 0. Only items whose type is in the counted set add to the sum: one
        // item of a counted type with 2 and one of an uncounted type with 5 give 2.
        int totalAmount = 0;
        if (tipItems != null) {
            for (McMessageTipItemEntity item : tipItems) {
                if (McConstants.MessageTipType.COUNTED_TYPES.contains(item.getType())) {
                    totalAmount += item.getAmount();
                }
            }
        }
        return totalAmount;
    }
}
