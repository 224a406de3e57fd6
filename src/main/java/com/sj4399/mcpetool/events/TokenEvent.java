/*
 * Holds one private token string, readable only through getToken.
 */
package com.sj4399.mcpetool.events;

public class TokenEvent {
    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
