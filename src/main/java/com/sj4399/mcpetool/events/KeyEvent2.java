/*
 * Holds one private key string supplied to the constructor.
 */
package com.sj4399.mcpetool.events;

public class KeyEvent2 {
    private String key;

    public KeyEvent2(String key) {
        this.key = key;
    }
}
