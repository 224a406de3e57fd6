/*
 * Unchecked exception signalling that the account was logged in on another device; StolenLogin
 * raises it from a server result.
 */
package com.sj4399.mcpetool.exception;

import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

public final class LoginOtherDeviceException extends RuntimeException {

    public LoginOtherDeviceException() {
        super();
    }

    public LoginOtherDeviceException(String detailMessage) {
        super(detailMessage);
    }

    public LoginOtherDeviceException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public LoginOtherDeviceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * The result's message becomes the detail text, which StolenLogin later shows in a toast.
     */
    public LoginOtherDeviceException(BaseResult result) {
        super(result.getMessage());
    }
}
