/*
 * Unchecked exception signalling that skin features are unavailable for the installed game; every
 * constructor forwards its message and cause to RuntimeException unchanged.
 */
package com.sj4399.mcpetool.mcpe.exception;

/**
 * <p>描述：不支持皮肤</p>
 */
public class SkinUnsupportedException extends RuntimeException {
    public SkinUnsupportedException() {
    }

    public SkinUnsupportedException(String message) {
        super(message);
    }

    public SkinUnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public SkinUnsupportedException(Throwable cause) {
        super(cause);
    }
}
