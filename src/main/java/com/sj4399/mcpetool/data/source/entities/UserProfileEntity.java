/*
 * Holds a user's profile as read by Gson from JSON, with getters that prepare location and sex for
 * display. Only the interest list has a setter; the other fields change only through parsing. Sex
 * stays a raw string and becomes a localized label through ResourceUtils when it is asked for.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

import java.util.List;

public class UserProfileEntity {

    @SerializedName("interest")
    private String interest;
    @SerializedName("interestList")
    private List<String> interestList;
    @SerializedName("intro")
    private String intro;
    @SerializedName("authentication")
    private String authentication;
    @SerializedName("sex")
    private String sex;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;

    public List<String> getInterestList() {
        return interestList;
    }

    public void setInterestList(List<String> interestList) {
        this.interestList = interestList;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Province and city never return null: a missing value becomes the empty string, unlike
     * birthday and the other getters.
     */
    public String getProvince() {
        return province == null ? "" : province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    /**
     * Example: a null sex or "0" gives ""; "1" and "2" give the localized man and woman strings;
     * any other value, such as "3", is returned unchanged.
     */
    public String getSexLabel() {
        // sex: 0 = unknown, 1 = male, 2 = female
        return sex != null && !sex.equals(String.valueOf(0)) ? (sex.equals(String.valueOf(1)) ? ResourceUtils.getString(R.string.man) : (sex.equals(String.valueOf(2)) ? ResourceUtils
                .getString(R.string.woman) : sex)) : "";
    }

    public String getInterest() {
        return interest;
    }

    public String getIntro() {
        return intro;
    }

    public String getAuthentication() {
        return authentication;
    }
}
