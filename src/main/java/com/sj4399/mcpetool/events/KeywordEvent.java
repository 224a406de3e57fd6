/*
 * Holds a keyword string. setKeyword returns this for chaining, and getKeyword returns null until
 * it is set.
 */
package com.sj4399.mcpetool.events;

public class KeywordEvent {
    private String keyword;

    public KeywordEvent setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }
}
