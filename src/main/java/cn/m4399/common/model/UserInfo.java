package cn.m4399.common.model;

/**
 * The account that last signed in through the SDK; its name is offered to the login page as the
 * user name history.
 */
public class UserInfo {
    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setAccountName(String name) {
        userName = name;
    }
}
