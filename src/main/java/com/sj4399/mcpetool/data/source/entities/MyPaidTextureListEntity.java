/*
 * Maps one page of the user's paid texture packs, with the list under the key list, together with
 * the balance, and extends DataListEnity.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's paid textures and the income balance.
 */
public class MyPaidTextureListEntity extends DataListEnity {
    /**
     * A float read from a JSON number, which becomes 0 when absent, and which can show float
     * rounding on values with many decimals.
     */
    @SerializedName("balance")
    private float balance;
    @SerializedName("list")
    private List<TexturePayEntity> list;

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public List<TexturePayEntity> getList() {
        return list;
    }

    public void setList(List<TexturePayEntity> list) {
        this.list = list;
    }
}
