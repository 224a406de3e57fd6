/*
 * Fetches update information by passing platform, version and game id straight through to an
 * UpdateApi. Unlike most services here, it is built with ApiFactory.createLegacyService rather
 * than createPlainService.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.UpdateService;
import com.sj4399.mcpetool.data.source.entities.UpdateInfo;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.UpdateApi;

import rx.Observable;

public class UpdateServiceImpl implements UpdateService {
    UpdateApi api = ApiFactory.createLegacyService(UpdateApi.class);

    @Override
    public Observable<BaseResponse<UpdateInfo>> getUpdateInfo(String platform, String version, int gameId) {
        return api.getUpdateInfo(platform, version, gameId);
    }
}
