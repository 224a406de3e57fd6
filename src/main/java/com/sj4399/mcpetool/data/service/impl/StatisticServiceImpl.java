/*
 * Sends usage statistics as fire-and-forget requests to a statistics API bound to its own fixed
 * base URL with a utf-8 charset. Each public method picks an endpoint by resource kind and an
 * action string, either "use" or "favourite", builds the Observable, and hands it to
 * subscribeQuietly. subscribeQuietly starts the request on the io scheduler and ignores both the
 * result and any error. Callers get nothing back, so a failed statistic is silently lost and never
 * retried.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.app.util.DeviceIdManager;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.StatisticService;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.StatisticApi;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 统计接口
 */
public class StatisticServiceImpl implements StatisticService {
    StatisticApi api = ApiFactory.createPlainServiceForUrl(
            StatisticApi.class, "http://stat.api.example/my_world/", "utf-8");

    @Override
    public void statMapDownload(String type) {
        Observable<BaseResponse> ob = api.statMap(type, "use");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statMapFavorite(String type) {
        Observable<BaseResponse> ob = api.statMap(type, "favourite");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statSkinUsed(String type) {
        Observable<BaseResponse> ob = api.statSkin(type, "use");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statSkinFavorite(String type) {
        Observable<BaseResponse> ob = api.statSkin(type, "favourite");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statJsDownload(String type) {
        Observable<BaseResponse> ob = api.statJs(type, "use");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statJsFavorite(String type) {
        Observable<BaseResponse> ob = api.statJs(type, "favourite");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statTextureDownload(String type) {
        Observable<BaseResponse> ob = api.statTexture(type, "use");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statTextureFavorite(String type) {
        Observable<BaseResponse> ob = api.statTexture(type, "favourite");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statVideoFavorite(String id) {
        Observable<BaseResponse> ob = api.statVideo(id, "favourite");
        subscribeQuietly(ob);
        return;
    }


    @Override
    public void statVideo(String id) {
        Observable<BaseResponse> ob = api.statVideo(id, "use");
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statShare(String id, String type) {
        // LinkedHashMap keeps the id entry ahead of the type entry. The id itself is the parameter
        // name and type is its value, so an id equal to "type" would be replaced by the later put,
        // leaving only the share marker.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(id, type);
        params.put("type", "share");
        Observable<BaseResponse> ob = api.statShare(params);
        subscribeQuietly(ob);
        return;
    }

    @Override
    public void statGameRecommend(String recommendId) {
        // The game recommendation statistic is the only one here that also sends the device
        // identifier.
        String deviceId = DeviceIdManager.getInstance().getDeviceId();
        Observable<BaseResponse> ob = api.statGameRecommend(recommendId, "use", deviceId);
        subscribeQuietly(ob);
        return;
    }

    /**
     * Subscribing is what sends the request. Nothing holds on to the returned Subscription, so the
     * request cannot be cancelled, and the empty onError keeps a network failure from reaching
     * RxJava's unhandled-error path.
     */
    private void subscribeQuietly(Observable<BaseResponse> ob) {
        ob.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                onResponse(baseResponse);
            }

            public void onResponse(BaseResponse baseResponse) {
            }
        });
    }
}
