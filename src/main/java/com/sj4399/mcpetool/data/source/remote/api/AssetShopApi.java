package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.AssetHomeEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Describe: 商店Api
 */
public interface AssetShopApi {

    /**
     * 获取个人资产列表.
     *
     * @param type 资产类型
     */
    @GET("shop/decoration/mine/type/{type}") Observable<BaseResponse<AssetHomeEntity>> getPersonDecorationList(@Path("type") String type);

    /**
     * 获取商店装饰列表
     *
     * @param type 资产类型
     * @param page 页码
     */
    @GET("shop/decoration/list/type/{type}/p/{page}") Observable<BaseResponse<AssetHomeEntity>> getShopDecorationList(@Path("type") String type, @Path("page") int page);

    /**
     * 兑换装饰.
     *
     * @param id 装饰ID
     * @param type 资产类型
     */
    @GET("shop/decoration/exchange/decorationId/{decorationId}/type/{type}") Observable<BaseResponse<Object>> exchangeDecoration(@Path("decorationId") int id, @Path("type") String type);

    /**
     * 使用装饰.
     *
     * @param id 装饰ID
     * @param type 资产类型
     */
    @GET("shop/decoration/use/decorationId/{decorationId}/type/{type}") Observable<BaseResponse<Object>> useDecoration(@Path("decorationId") int id, @Path("type") String type);


    /**
     * 获取当前生效的装饰.
     *
     * @param userId 用户ID
     * @param type 资产类型
     */
    @GET("shop/decoration/current/userId/{userId}/type/{type}") Observable<BaseResponse<AssetShopEntity>> getUsingDecoration(@Path("userId") String userId, @Path("type") String type);

}
