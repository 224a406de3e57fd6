/*
 * Declares one call that fetches the offer-wall channel list wrapped in a BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

public interface IOfferWallService {

    /**
     * 获取渠道列表
     */
    Observable<BaseResponse<OfferChannelListEntity>> getOfferChannels();
}
