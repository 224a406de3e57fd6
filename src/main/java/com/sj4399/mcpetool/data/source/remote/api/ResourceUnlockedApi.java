/*
 * Two form-encoded Retrofit POSTs unlock paid resources: one spends a currency and returns an
 * unlocked entity, and the other places an order against the balance and returns its result.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.UnlockedEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedResultEentity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Each map entry becomes one URL-encoded form field. Retrofit throws instead of sending when the
 * map is null or contains a null key or value.
 */
public interface ResourceUnlockedApi {
    /**
     * 使用勾玉解锁
     */
    @POST("user/payResource/unlocked")
    @FormUrlEncoded
    Observable<BaseResponse<UnlockedEntity>> getOrderId(@FieldMap Map<String, String> fields);

    /**
     * 使用余额解锁
     */
    @POST("user/payResource/order")
    @FormUrlEncoded
    Observable<BaseResponse<UnlockedResultEentity>> getOrderResult(@FieldMap Map<String, String> body);
}
