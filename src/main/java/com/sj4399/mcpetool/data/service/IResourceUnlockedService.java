/*
 * Declares the order calls for unlocking: start an unlock for a map, user and order type, then
 * query or cancel that order by its order_sn.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.UnlockedEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedResultEentity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

public interface IResourceUnlockedService {
    Observable<BaseResponse<UnlockedResultEentity>> getOrderResult(String order_sn);

    Observable<BaseResponse<UnlockedEntity>> unlockedMap(String mapId,String userId,String orderType);

    Observable<BaseResponse<UnlockedResultEentity>> cancelOrderResult(String order_sn);
}
