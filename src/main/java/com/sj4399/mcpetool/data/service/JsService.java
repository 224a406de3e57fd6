package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.CategoryListEntity;
import com.sj4399.mcpetool.data.source.entities.JsHomeEntity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.enums.ResourceCategoryEnum;

import rx.Observable;

/**
 * 描述:Js脚本
 */
public interface JsService {
    /**
     * 根据分类获取列表
     */
    Observable<BaseResponse<JsListEntity>> loadJsByCategory(ResourceCategoryEnum categoryEnum, String sumName, int page);

    /**
     * 获取Js 分类列表
     */
    Observable<BaseResponse<CategoryListEntity>> loadJsCategories();

    /**
     * 加载Js首页
     */
    Observable<BaseResponse<JsHomeEntity>> loadJsHome(int type);

    /**
     * 加载Js详情
     */
    Observable<BaseResponse<JsNormalEntity>> loadJsDetail(String jsId);

    /**
     * 获取推荐列表
     */
    Observable<BaseResponse<JsListEntity>> getRecommendList(String id);

    /**
     * 获取排行榜列表
     */
    Observable<BaseResponse<JsListEntity>> loadJsRankList(int page);
}
