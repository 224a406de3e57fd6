/*
 * Holds one user's account fields as a serializable bean, filled from a JSON object by parseJson
 * or through the setters. The parser reads two optional auth fields and then a fixed run of
 * required fields, and it decodes the nickname from URL encoding. The access token and the login
 * flag are only set through their setters. toString prints every field in one line.
 */
package com.sj4399.mcpetool.usercenter.model;

import java.io.Serializable;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel implements Serializable {
    private String userId;
    private String userName;
    private String nickName;
    private String accessToken;
    /**
     * Read through isLogin and written through setIsLogin; the boolean default is false.
     */
    private boolean isLoggedIn;
    private String auth;
    /**
     * Stays 0 when the JSON has no "authExpire" key.
     */
    private long authExpire;
    /**
     * Takes the JSON "id" value in parseJson.
     */
    private String mid;
    private String level;
    private String status;
    private String refreshToken;

    public UserInfoModel() {
    }

    /**
     * Builds a model from a JSON object and never throws on bad JSON. accessToken and isLoggedIn
     * are not touched here, so they keep null and false.
     */
    public static UserInfoModel parseJson(JSONObject jsonObject) {
        UserInfoModel userInfoModel = new UserInfoModel();

        try {
            // The auth fields are optional. If a key is absent its field stays null or 0, and
            // parsing continues.
            if (jsonObject.has("auth")) {
                userInfoModel.setAuth(jsonObject.getString("auth"));
            }

            if (jsonObject.has("authExpire")) {
                userInfoModel.setAuthExpire(jsonObject.getLong("authExpire"));
            }

            // From here on every key is read with getString, which throws when the key is missing.
            // The first missing key skips all the later setters: for example, a missing "level"
            // leaves level, status and refreshToken null while the earlier fields are kept.
            userInfoModel.setMid(jsonObject.getString("id"));
            userInfoModel.setUserId(jsonObject.getString("userId"));
            userInfoModel.setUserName(jsonObject.getString("userName"));
            // The nickname arrives URL-encoded. For example, "a%20b" and "a+b" both decode to "a
            // b". This single-argument decode uses the platform default charset.
            userInfoModel.setNickName(URLDecoder.decode(jsonObject.getString("nickName")));
            userInfoModel.setLevel(jsonObject.getString("level"));
            userInfoModel.setStatus(jsonObject.getString("status"));
            userInfoModel.setRefreshToken(jsonObject.getString("refreshToken"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return userInfoModel;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public String getAuth() {
        return this.auth;
    }

    public long getAuthExpire() {
        return this.authExpire;
    }

    public String getLevel() {
        return this.level;
    }

    public String getMid() {
        return this.mid;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    /**
     * Returns only what setIsLogin stored, because parseJson never sets it.
     */
    public boolean isLogin() {
        return this.isLoggedIn;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAuthExpire(long authExpire) {
        this.authExpire = authExpire;
    }

    public void setIsLogin(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The output has the shape UserInfoModel{userId='…', …}. Strings are single-quoted, the
        // boolean and the expiry time are unquoted, and null fields print as null.
        StringBuilder sb = new StringBuilder();
        sb.append("UserInfoModel{");
        sb.append("userId=\'");
        sb.append(this.userId);
        sb.append("\'");
        sb.append(", userName=\'");
        sb.append(this.userName);
        sb.append("\'");
        sb.append(", nickName=\'");
        sb.append(this.nickName);
        sb.append("\'");
        sb.append(", accessToken=\'");
        sb.append(this.accessToken);
        sb.append("\'");
        sb.append(", isLogin=");
        sb.append(this.isLoggedIn);
        sb.append(", auth=\'");
        sb.append(this.auth);
        sb.append("\'");
        sb.append(", authExpire=");
        sb.append(this.authExpire);
        sb.append(", mid=\'");
        sb.append(this.mid);
        sb.append("\'");
        sb.append(", level=\'");
        sb.append(this.level);
        sb.append("\'");
        sb.append(", status=\'");
        sb.append(this.status);
        sb.append("\'");
        sb.append(", refreshToken=\'");
        sb.append(this.refreshToken);
        sb.append("\'");
        sb.append("}");
        return sb.toString();
    }
}
