/*
 * Exposes a paged list of game versions by forwarding the page number to a McVersionManagerApi
 * proxy and returning its Observable unchanged.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.McVersionManagerService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.data.source.remote.api.McVersionManagerApi;

import rx.Observable;

public class McVersionManagerServiceImpl implements McVersionManagerService {

    /**
     * Built with ApiFactory.createService, unlike the createPlainService proxies used by most
     * services in this package.
     */
    private McVersionManagerApi mcVersionManagerApi = ApiFactory.createService(McVersionManagerApi.class);

    @Override
    public Observable<BaseResponse<McGameListEntity>> getAllMcGameVersions(int page) {
        return mcVersionManagerApi.getAllMcGameVersions(page);
    }
}
