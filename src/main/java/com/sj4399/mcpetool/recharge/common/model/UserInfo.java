/*
 * Carries the user data that the recharge SDK interface takes for user setup; all four public
 * fields stay mutable after construction.
 */
package com.sj4399.mcpetool.recharge.common.model;

/**
 * 用户信息，用于初始化充值用户
 *
 */
public class UserInfo {

    public String userId;
    public String userName;
    public String token;
    public String channel;

    public UserInfo(String userId, String userName, String token, String channel) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.channel = channel;
    }
}
