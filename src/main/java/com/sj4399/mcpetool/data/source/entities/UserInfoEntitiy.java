/*
 * Gson fills this account profile from the user JSON by the @SerializedName keys. The object is
 * then read through plain getters and setters that neither check nor copy. Primitive fields take
 * Java defaults when their key is missing: 0 for status and authExpire, false for cooperate.
 * Strings and interests stay null in that case. interests is declared as ArrayList rather than
 * List, so the field's declared type is Serializable, and its elements, UserInterestEntity, are
 * Serializable as well.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The signed-in user. It is kept in UserPreference by Java serialization, so every field must
 * stay serializable. auth, authExpire, userId go into the Cookie of every API request.
 */
public class UserInfoEntitiy implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("userId")
    private String userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("nickName")
    private String nickName;
    @SerializedName("auth")
    private String auth;
    /**
     * Held as a long, so a value beyond the int range still fits. A missing key leaves 0.
     */
    @SerializedName("authExpire")
    private long authExpire;
    /**
     * Kept alongside auth, but it is not one of the Cookie fields the class comment names. This
     * class only stores it.
     */
    @SerializedName("refreshToken")
    private String refreshToken;
    /**
     * An int code that stays 0 when the JSON omits it. A 0 here does not prove the server sent 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("intro")
    private String intro;
    @SerializedName("zhubi")
    private String zhubi;
    @SerializedName("sex")
    private String sex;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("authentication")
    private String authentication;
    @SerializedName("cooperate")
    private boolean cooperate;
    /**
     * Null when the JSON has no interests key, so check for null before iterating.
     */
    @SerializedName("interests")
    private ArrayList<UserInterestEntity> interests;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public long getAuthExpire() {
        return authExpire;
    }

    public void setAuthExpire(long authExpire) {
        this.authExpire = authExpire;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getZhubi() {
        return zhubi;
    }

    public void setZhubi(String zhubi) {
        this.zhubi = zhubi;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public boolean isCooperate() {
        return cooperate;
    }

    public void setCooperate(boolean cooperate) {
        this.cooperate = cooperate;
    }

    /**
     * Returns the stored list itself, not a copy. A caller's changes therefore show up in this
     * object and in anything later serialized from it.
     */
    public ArrayList<UserInterestEntity> getInterests() {
        return interests;
    }

    /**
     * Keeps the given list reference. Passing null clears the interests.
     */
    public void setInterests(ArrayList<UserInterestEntity> interests) {
        this.interests = interests;
    }
}
