package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeListEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeResultEntity;
import com.sj4399.mcpetool.data.source.entities.IncomeListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 有关收益中心的接口
 */

public interface ProfitApi {
    /* 获取收益记录*/
    @GET("user/coin/history/type/{type}/p/{page}")
    Observable<BaseResponse<IncomeListEntity>> getIncomeRecords(@Path("type") int type,
                                                                 @Path("page") int currentPage);

    /* 获取兑换记录*/
    @GET("user/coin/history/type/{type}/p/{page}")
    Observable<BaseResponse<ExchangeListEntity>> getExchangeRecords(@Path("type") int type,
                                                                     @Path("page") int currentPage);

    /* 获取朱币*/
    @GET("user/user/myInfo")
    Observable<BaseResponse<Map<String, String>>> getZhuBi();


    /*获取兑换物品列表*/
    @GET("user/coin/goodsList")
    Observable<BaseResponse<ExchangeGoodsListEntity>> getExchangeGoods();

    /*兑换*/
    @FormUrlEncoded
    @POST("user/coin/change")
    Observable<BaseResponse<ExchangeResultEntity>> exchangeGoods(@FieldMap Map<String, String> fields);

}
