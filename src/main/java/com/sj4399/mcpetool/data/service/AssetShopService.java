/*
 * Declares asynchronous decoration calls: listing owned assets and paged shop entries by type,
 * reading the decoration a user currently uses, and exchanging or applying one by numeric id plus
 * an action string. Each result arrives as an RxJava Observable wrapping a BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.AssetHomeEntity;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

public interface AssetShopService {
    Observable<BaseResponse<AssetHomeEntity>> getPersonAsseetsList(String type);

    Observable<BaseResponse<AssetHomeEntity>> getShopDecorationList(String type, int page);

    Observable<BaseResponse<AssetShopEntity>> getUsingDecoration(String uid, String decorationType);

    Observable<BaseResponse<Object>> exchangeDecoration(int decorationId, String action);

    Observable<BaseResponse<Object>> useDecoration(int decorationId, String action);
}
