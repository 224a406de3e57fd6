/*
 * Unchecked exception raised for a resource type the code does not support; the four constructors
 * only forward message and cause to RuntimeException.
 */
package com.sj4399.mcpetool.exception;

/**
 * @brief 代表不支持的资源类型时的异常
 */
public final class UnsupportedResourceTypeException extends RuntimeException {

    public UnsupportedResourceTypeException() {
        super();
    }

    public UnsupportedResourceTypeException(String message) {
        super(message);
    }

    public UnsupportedResourceTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsupportedResourceTypeException(Throwable cause) {
        super(cause);
    }
}
