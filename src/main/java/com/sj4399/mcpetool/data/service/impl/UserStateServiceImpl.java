/*
 * Implements UserStateService with a single call, check, which returns the result of a
 * UserStateApi from ApiFactory.createPlainService unchanged. Threading and error handling are left
 * to the subscriber.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.UserStateService;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.remote.api.UserStateApi;

import rx.Observable;

public class UserStateServiceImpl implements UserStateService {
    private UserStateApi api;

    public UserStateServiceImpl() {
        this.api = ApiFactory.createPlainService(UserStateApi.class);
    }

    @Override
    public Observable<BaseResult> check() {
        return api.check();
    }

}
