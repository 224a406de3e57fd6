package com.sj4399.mcpetool.app.widget.chat.bean;

/**
 * One emoji of the chat tool box: its text code such as "[:001]" (what goes into the text and is
 * drawn as the emoji) and the UTF-8 bytes of the emoji character.
 */
public class ChatEmoji {

    private String text;
    private byte[] utf8Bytes;

    public ChatEmoji() {
    }

    public ChatEmoji(String text, byte[] utf8Bytes) {
        this.text = text;
        this.utf8Bytes = utf8Bytes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public byte[] getUtf8Bytes() {
        return utf8Bytes;
    }

    public void setUtf8Bytes(byte[] utf8Bytes) {
        this.utf8Bytes = utf8Bytes;
    }

    /**
     * The emoji character itself.
     */
    public String getCharacter() {
        return utf8Bytes == null ? text : new String(utf8Bytes);
    }
}
