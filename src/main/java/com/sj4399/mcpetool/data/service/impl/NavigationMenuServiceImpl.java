/*
 * Loads custom entrance menu items for a page, sending the channel from ChannelUtil.getChannel()
 * alongside the page number.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.data.service.NavigationMenuService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.NavMenuListEntity;
import com.sj4399.mcpetool.data.source.remote.api.NavigationMenuApi;

import rx.Observable;

public class NavigationMenuServiceImpl implements NavigationMenuService {
    private NavigationMenuApi navigationMenuApi = ApiFactory.createService(NavigationMenuApi.class);

    @Override
    public Observable<BaseResponse<NavMenuListEntity>> getCustomEntrace(int page) {
        // The channel is read on every call rather than cached, so each request carries
        // ChannelUtil's value at the time of the call.
        return navigationMenuApi.getCustomEntrace(ChannelUtil.getChannel(), page);
    }
}
