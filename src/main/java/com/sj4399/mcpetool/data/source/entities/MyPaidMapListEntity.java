/*
 * Maps one page of the user's paid maps, with the list under the key list, together with the
 * balance, and extends DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's paid maps and the income balance.
 */
public class MyPaidMapListEntity extends DataListEnity {
    /**
     * A float read from a JSON number, which becomes 0 when absent, and which can show float
     * rounding on values with many decimals.
     */
    @SerializedName("balance")
    private float balance;
    @SerializedName("list")
    private List<MapPayEntity> list;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public List<MapPayEntity> getList() {
        return list;
    }

    public void setList(List<MapPayEntity> list) {
        this.list = list;
    }
}
