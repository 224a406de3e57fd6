package cn.m4399.common.model;

import cn.m4399.common.util.ResourceHelper;

/**
 * Result of one SDK operation, handed to the caller's listener: a result code and the id of its
 * message string.
 */
public class SDKResult {
    private final int code;
    private final int messageId;

    public SDKResult(int code, int messageId) {
        this.code = code;
        this.messageId = messageId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return ResourceHelper.getStringById(messageId);
    }
}
