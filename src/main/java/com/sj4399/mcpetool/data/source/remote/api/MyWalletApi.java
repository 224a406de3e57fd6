package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.MapListEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidMapListEntity;
import com.sj4399.mcpetool.data.source.entities.MyPaidTextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordListEntity;
import com.sj4399.mcpetool.data.source.entities.WithdrawalsRecordListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 我的钱包相关接口
 */
public interface MyWalletApi {
    /**
     * 我的钱包-已解锁地图列表
     */
    @GET("user/payResource/resource/type/{type}/p/{page}")
    Observable<BaseResponse<MapListEntity>> loadUnlockedResMapList(@Path("type") String type, @Path("page") int page);

    /**
     * 我的钱包-已解锁的材质列表
     */
    @GET("user/payResource/resource/type/{type}/p/{page}")
    Observable<BaseResponse<TextureListEntity>> loadUnlockedResTextureList(@Path("type") String type,
                                                                           @Path("page") int page);

    /**
     * 我的钱包-付费地图列表
     */
    @GET("user/payResource/myPay/type/{type}/p/{page}")
    Observable<BaseResponse<MyPaidMapListEntity>> loadPaidResMapList(@Path("type") String type, @Path("page") int page);

    /**
     * 我的钱包-付费材质列表
     */
    @GET("user/payResource/myPay/type/{type}/p/{page}")
    Observable<BaseResponse<MyPaidTextureListEntity>> loadPaidResTextureList(@Path("type") String type,
                                                                             @Path("page") int page);

    /**
     * 我的钱包-解锁记录
     */
    @GET("user/payResource/unlockList/p/{page}/type/{type}")
    Observable<BaseResponse<UnlockedRecordListEntity>> loadUnlockedRecordList(@Path("page") int p,
                                                                              @Path("type") String type);

    /**
     * 提现申请
     */
    @POST("user/payResource/apply")
    Observable<BaseResponse<Map<String, String>>> onApplyWithdrawals();

    /**
     * 获取申请提现记录
     */
    @GET("user/payResource/applyList/p/{page}")
    Observable<BaseResponse<WithdrawalsRecordListEntity>> loadWithDrawalsRecordList(@Path("page") int p);
}
