/*
 * JS resource service that forwards paging, ids and category filters to a plain JsApi proxy and
 * returns the proxy's Observables unchanged.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.JsService;
import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;
import com.sj4399.mcpetool.data.source.remote.api.JsApi;

import rx.Observable;

public class JsServiceImpl implements JsService {

    JsApi api = ApiFactory.createPlainService(JsApi.class);

    @Override
    public Observable<BaseResponse<JsHomeEntity>> loadJsHome(int page) {
        return api.loadJsHome(page);
    }

    @Override
    public Observable<BaseResponse<CategoryListEntity>> loadJsCategories() {
        return api.loadJsCategories();
    }

    @Override
    public Observable<BaseResponse<JsListEntity>> loadJsByCategory(ResourceCategoryEnum category, String sign, int page) {
        // The category enum is reduced to its getType() value before sending; a null category
        // throws here, before any request is made.
        return api.loadJsByCategory(category.getType(), sign, page);
    }

    @Override
    public Observable<BaseResponse<JsNormalEntity>> loadJsDetail(String jsId) {
        return api.loadJsDetail(jsId);
    }

    @Override
    public Observable<BaseResponse<JsListEntity>> loadJsRankList(int page) {
        return api.loadJsRankList(page);
    }

    @Override
    public Observable<BaseResponse<JsListEntity>> getRecommendList(String jsId) {
        // Recommendations are keyed only by the given JS resource id.
        return api.getRecommendList(jsId);
    }
}
