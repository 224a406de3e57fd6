/*
 * Declares the phone-binding requests: reading the user's binding info, sending a verification
 * message to a mobile number, and binding that number with a verify code.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import rx.Observable;

public interface SundryService {

    Observable<BaseResponse<MobileBindEntity>> getMyInfo();

    Observable<BaseResult> sendVerifyMessage(String mobile);

    Observable<BaseResult> bind(String mobile, String verifyCode);
}

