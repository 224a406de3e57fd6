/*
 * Holds an emoji's text with its Unicode code point and that code point's bytes, computed once at
 * construction.
 */
package com.sj4399.mcpetool.app.widget.emojicon;

public class EmojiconEntry {
    private String text;
    private Integer codePoint;
    private byte[] utf8Bytes;

    public EmojiconEntry(String text, Integer codePoint) {
        this.text = text;
        this.codePoint = codePoint;
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        this.utf8Bytes = new String(Character.toChars(codePoint)).getBytes();
    }

    public byte[] getUtf8Bytes() {
        return utf8Bytes;
    }

    public String getText() {
        return text;
    }

    public Integer getCodePoint() {
        return codePoint;
    }
}
