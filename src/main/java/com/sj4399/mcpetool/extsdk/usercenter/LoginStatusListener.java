package com.sj4399.mcpetool.extsdk.usercenter;

/**
 * Result of one login attempt.
 */
public interface LoginStatusListener {

    void loginSuccess();

    void loginFails();
}
