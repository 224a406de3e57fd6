/*
 * Handles a resource unlock order through a ResourceUnlockedApi proxy. unlockedMap requests an
 * order for a resource id and payment type, and the resulting order id goes to getOrderResult or
 * cancelOrderResult. Both of those call the same getOrderResult endpoint and differ only in the
 * type field, fixed at "1" or "2".
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.IResourceUnlockedService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.UnlockedEntity;
import com.sj4399.mcpetool.data.source.entities.UnlockedResultEentity;
import com.sj4399.mcpetool.data.source.remote.api.ResourceUnlockedApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ResourceUnlockedServiceImpl implements IResourceUnlockedService {
    ResourceUnlockedApi resourceUnlockedApi = ApiFactory.createPlainService(ResourceUnlockedApi.class);

    @Override
    public Observable<BaseResponse<UnlockedEntity>> unlockedMap(String id, String paymentType, String type) {
        // The caller's paymentType is sent under the key payment, not paymentType, while type is
        // passed through as given.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("payment", paymentType);
        params.put("type", type);

        return resourceUnlockedApi.getOrderId(params);
    }

    @Override
    public Observable<BaseResponse<UnlockedResultEentity>> getOrderResult(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        params.put("type", "1");

        return resourceUnlockedApi.getOrderResult(params);
    }

    @Override
    public Observable<BaseResponse<UnlockedResultEentity>> cancelOrderResult(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderId);
        // The request matches getOrderResult apart from this type value, so both replies parse as
        // UnlockedResultEentity.
        params.put("type", "2");

        return resourceUnlockedApi.getOrderResult(params);
    }
}
