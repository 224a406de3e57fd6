/*
 * Holds one emoji string, fixed at construction; because it is Serializable, it can be put in a
 * Bundle or Intent.
 */
package com.sj4399.mcpetool.app.widget.emojicon.emoji;

import java.io.Serializable;

/**
 * One emoji: its text.
 */
public class Emojicon implements Serializable {

    private String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
