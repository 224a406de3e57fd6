/*
 * Maps numeric server result codes to named constants, each holding message text that is looked up
 * once through ResponseCodeMessages.getErrorMessage when the enum is first loaded. The getCode
 * overloads turn a code from a server result back into one of these constants.
 */
package com.sj4399.mcpetool.data.source.enums;

import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

public enum MessageCode {
    /** 请求参数有误 */
    PARAMETER_ERROR(10001),

    /** 手机号已被绑定 */
    MOBILE_HAS_BEEN_BOUND(20034),

    /** 超出一天发送次数 */
    BEYOND_DAY_SENDING(20035),

    /** 超出一月发送次数 */
    BEYOND_MONTH_SENDING(20036),

    /** 验证码发送失败 */
    SEND_CODE_FAIL(20037),

    /** 验证码已过期 */
    SMS_CODE_EXPIRE(20038),

    /** 验证码错误 */
    SMS_CODE_ERROR(20039);

    final int code;
    final String message;

    MessageCode(int code) {
        this.code = code;
        // The text is fetched once per constant when the enum class initialises, so later runtime
        // changes to the message table are not seen here.
        this.message = ResponseCodeMessages.getErrorMessage(code);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Scans values() in order. An unknown code such as 99999 falls back to PARAMETER_ERROR instead
     * of returning null, so callers always get a constant.
     */
    public static MessageCode getCode(int code) {
        for (MessageCode errorCode : MessageCode.values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return MessageCode.PARAMETER_ERROR;
    }

    /**
     * Uses the code carried by the result, so a null baseResult throws before any lookup.
     */
    public static MessageCode getCode(BaseResult baseResult) {
        return getCode(baseResult.getCode());
    }
}
