/*
 * Holds the outcome of a recharge as a numeric code, a success flag and a message; the fields are
 * private and have no setters, so an instance never changes after construction.
 */
package com.sj4399.mcpetool.recharge.common.model;

import java.io.Serializable;

/**
 *
 * 充值结果。OK 为成功的结果（code 256）。
 *
 */

public class McGiabResult implements Serializable {

    private int mCode;
    private String mMessage;
    private boolean mSuccess;

    /**
     * Shared success result with code 256, success true and an empty message.
     */
    public static final transient McGiabResult OK = new McGiabResult(256, true, "");

    /**
     * Arguments come in the order code, success, message, which differs from the field order.
     */
    public McGiabResult(int mCode, boolean success, String mMessage) {
        this.mCode = mCode;
        this.mSuccess = success;
        this.mMessage = mMessage;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return "McGiabResult{" +
                "mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                ", mSuccess=" + mSuccess +
                '}';
    }
}
