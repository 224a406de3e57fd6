/*
 * Holds the follower counters of a user as Gson reads them from JSON; all four are ints, so a
 * missing key leaves 0 rather than null.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FansAmountEntity implements Serializable {
    @SerializedName("fansAmount")
    private int fansAmount;
    @SerializedName("followAmount")
    private int followAmount;
    @SerializedName("careAmount")
    private int careAmount;
    /**
     * Nothing here ties newFans to fansAmount; each count is stored exactly as sent.
     */
    @SerializedName("newFans")
    private int newFans;

    public int getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(int fansAmount) {
        this.fansAmount = fansAmount;
    }

    public int getFollowAmount() {
        return followAmount;
    }

    public void setFollowAmount(int followAmount) {
        this.followAmount = followAmount;
    }

    public int getCareAmount() {
        return careAmount;
    }

    public void setCareAmount(int careAmount) {
        this.careAmount = careAmount;
    }

    public int getNewFans() {
        return newFans;
    }

    public void setNewFans(int newFans) {
        this.newFans = newFans;
    }
}
