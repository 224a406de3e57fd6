package com.sj4399.comm.library.mcpe.model.auth;

/**
 * Adds a value on top of the account and token from Credentials.
 */
public class Token extends Credentials {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
