/*
 * Unchecked exception raised when script add-on features are unavailable, as thrown by the script
 * managers' listing methods; its constructors simply pass message and cause to RuntimeException.
 */
package com.sj4399.mcpetool.mcpe.exception;

/**
 * <p>描述：不支持Js</p>
 */
public class JsUnsupportedException extends RuntimeException {
    public JsUnsupportedException() {
    }

    public JsUnsupportedException(String message) {
        super(message);
    }

    public JsUnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsUnsupportedException(Throwable cause) {
        super(cause);
    }
}
