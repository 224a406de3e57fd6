/*
 * Unchecked exception signalling that texture features are unavailable; unlike its sibling
 * exceptions, the no-argument constructor fills in a default message saying the game is missing or
 * unsupported.
 */
package com.sj4399.mcpetool.mcpe.exception;

/**
 * <p>描述：不支持材质</p>
 */
public class TextureUnsupportedException extends RuntimeException {
    public TextureUnsupportedException() {
        super("未安装游戏或者不支持当前版本");
    }

    public TextureUnsupportedException(String message) {
        super(message);
    }

    public TextureUnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public TextureUnsupportedException(Throwable cause) {
        super(cause);
    }
}
