/*
 * Implements AssetShopService by forwarding each call unchanged to an AssetShopApi that
 * ApiFactory.createPlainService builds in the constructor. Every method returns the API's
 * Observable as it is, so no threading or error handling is added here.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.AssetShopService;
import com.sj4399.mcpetool.data.source.entities.AssetHomeEntity;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.AssetShopApi;

import rx.Observable;

public class AssetShopServiceImpl implements AssetShopService {
    AssetShopApi api;

    public AssetShopServiceImpl() {
        this.api = ApiFactory.createPlainService(AssetShopApi.class);
    }


    @Override
    public Observable<BaseResponse<AssetHomeEntity>> getShopDecorationList(String type, int page) {
        return api.getShopDecorationList(type, page);
    }

    @Override
    public Observable<BaseResponse<Object>> exchangeDecoration(int decorationId, String type) {
        return api.exchangeDecoration(decorationId, type);
    }

    @Override
    public Observable<BaseResponse<Object>> useDecoration(int decorationId, String type) {
        return api.useDecoration(decorationId, type);
    }

    @Override
    public Observable<BaseResponse<AssetShopEntity>> getUsingDecoration(String time, String eligibility) {
        return api.getUsingDecoration(time, eligibility);
    }

    @Override
    public Observable<BaseResponse<AssetHomeEntity>> getPersonAsseetsList(String type) {
        // The interface method getPersonAsseetsList maps onto the API's getPersonDecorationList
        // and passes the type through.
        return api.getPersonDecorationList(type);
    }
}
