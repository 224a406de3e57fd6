/*
 * Implements SundryService by forwarding to a SundryApi from ApiFactory.createPlainService. It
 * reads the caller's binding info, sends a verification message to a mobile number, and binds that
 * number with the code received.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.SundryService;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.remote.api.SundryApi;

import rx.Observable;

public class SundryServiceImpl implements SundryService {
    SundryApi api = ApiFactory.createPlainService(SundryApi.class);

    @Override
    public Observable<BaseResponse<MobileBindEntity>> getMyInfo() {
        return api.getMyInfo();
    }

    @Override
    public Observable<BaseResult> sendVerifyMessage(String mobile) {
        return api.sendVerifyMessage(mobile);
    }

    @Override
    public Observable<BaseResult> bind(String mobile, String verifyCode) {
        // The constant "2.4.4" is always sent as the first argument, ahead of the caller's values.
        return api.bind("2.4.4", mobile, verifyCode);
    }
}
