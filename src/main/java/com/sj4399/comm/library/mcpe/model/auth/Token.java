/*
 * Adds a value, name and path, each with a getter and setter, to the account and token inherited
 * from Credentials.
 */
package com.sj4399.comm.library.mcpe.model.auth;

public class Token extends Credentials {
    private String value;
    private String name;
    private String path;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
