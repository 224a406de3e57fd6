/*
 * Holds an account and token pair that can be set but has no getters.
 */
package com.sj4399.comm.library.mcpe.model.auth;

public class Credentials {
    private String account;
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
