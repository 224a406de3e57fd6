/*
 * Unchecked exception for an interface response whose data object is null; each of its four
 * constructors passes straight through to RuntimeException.
 */
package com.sj4399.mcpetool.exception;

/**
 * @brief 代表接口返回的data对象为null时的异常
 */
public final class DataNullException extends RuntimeException {

    public DataNullException() {
        super();
    }

    public DataNullException(String message) {
        super(message);
    }

    public DataNullException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataNullException(Throwable cause) {
        super(cause);
    }
}
