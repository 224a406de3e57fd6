/*
 * Unchecked exception for texture operations that cannot proceed, so callers need not declare it.
 */
package com.sj4399.comm.library.mcpe.exception;

public class TextureUnsupportedException extends RuntimeException {
    /**
     * Supplies a fixed default message saying the game is not installed or its version is
     * unsupported.
     */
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
