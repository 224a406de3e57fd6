/*
 * Gson maps each withdrawal record. Every field is a String, including money and state, so amounts
 * and states compare as text.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One withdrawal. state "0" is still being processed.
 */
public class WithdrawalsRecordEntity implements DisplayItem, Serializable {
    @SerializedName("orderId")
    private String orderId;
    /**
     * Text as sent by the server. Sums or numeric comparisons need parsing first, and "10.0" and
     * "10" are different strings.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("account")
    private String account;
    @SerializedName("bank")
    private String bank;
    /**
     * The field, getter and setter keep the JSON's underscore key add_time instead of camel case.
     */
    @SerializedName("add_time")
    private String add_time;
    /**
     * Holds text such as "0", not an int. Check it with "0".equals(state), which also returns
     * false safely when state is null.
     */
    @SerializedName("state")
    private String state;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
