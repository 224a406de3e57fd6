/*
 * Loads the forum home for an int type code through ForumHomeApi, passing the type unchanged.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.IForumHomeService;
import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.ForumHomeApi;

import rx.Observable;

/**
 * 论坛首页 (the page list the content API keeps of the forum).
 */
public class ForumHomeServiceImpl implements IForumHomeService {
    /**
     * Built once when the service is created and reused for every load.
     */
    private ForumHomeApi api = ApiFactory.createPlainService(ForumHomeApi.class);

    @Override
    public Observable<BaseResponse<ForumHomeEnity>> loadForumHome(int type) {
        return api.getForumHome(type);
    }
}
