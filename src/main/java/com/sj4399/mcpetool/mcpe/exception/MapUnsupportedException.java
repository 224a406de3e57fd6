/*
 * Unchecked exception signalling that map management is unavailable; UnsupportedMapManager throws
 * it when asked to list local maps, and constructors pass message and cause straight through.
 */
package com.sj4399.mcpetool.mcpe.exception;

/**
 * <p>描述：不支持地图管理</p>
 */
public class MapUnsupportedException extends RuntimeException {
    public MapUnsupportedException() {
    }

    public MapUnsupportedException(String message) {
        super(message);
    }

    public MapUnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public MapUnsupportedException(Throwable cause) {
        super(cause);
    }
}
