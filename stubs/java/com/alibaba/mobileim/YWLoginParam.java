package com.alibaba.mobileim;

/** Stand-in for the OpenIM (Alibaba IM) SDK, which is not rebuilt: the user id and password a login sends. */
public class YWLoginParam {

    final String userId;
    final String password;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }
}
