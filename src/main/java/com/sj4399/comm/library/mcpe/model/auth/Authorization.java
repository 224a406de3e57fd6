/*
 * Holds an authorization string read from JSON under the key authorization; it has a getter but no
 * setter.
 */
package com.sj4399.comm.library.mcpe.model.auth;

import com.google.gson.annotations.SerializedName;

/**
 * 授权信息实体
 */
@SuppressWarnings("CanBeFinal") public class Authorization {

    public String getAuthorization() {
        return authorization;
    }

    @SerializedName("authorization") private String authorization;
}
