/*
 * A single Retrofit GET fetches the offer channel list for the given channel string, which is
 * placed in the {channel} path segment.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface OfferWallApi {
    @GET("user/coin/channels/channel/{channel}")
    Observable<BaseResponse<OfferChannelListEntity>> getOfferChannels(@Path("channel") String channel);
}
