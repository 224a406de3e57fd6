/*
 * Interest service backed by an InterestApi created for a fixed base URL with utf-8. Most methods
 * forward to the API. The list overload of setInterest joins the interest ids with commas, adds a
 * fixed version field, and sends the result through the interest service obtained from
 * ServiceFactory.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.InterestService;
import com.sj4399.mcpetool.data.source.entities.HotUserEntity;
import com.sj4399.mcpetool.data.source.entities.RecommendUserEntity;
import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;
import com.sj4399.mcpetool.data.source.entities.UserInterestListEntity;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.preference.PreviewPreference;
import com.sj4399.mcpetool.data.source.remote.api.InterestApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class InterestServiceImpl implements InterestService {

    private InterestApi api;

    public InterestServiceImpl() {
        // The proxy is built per instance in the constructor, with its base URL and charset given
        // here.
        api = ApiFactory.createPlainServiceForUrl(InterestApi.class, "http://api.app-service.example/service2/", "utf-8");
    }


    @Override
    public Observable<BaseResponse<UserInterestListEntity>> getInterestList() {
        return api.getInterestList();
    }

    @Override
    public Observable<BaseResult> setInterest(Map<String, String> attr) {
        return api.setInterest(attr);
    }

    @Override
    public Observable<BaseResult> setInterest(List<UserInterestEntity> interests) {
        // LinkedHashMap keeps "version" ahead of "id" in insertion order.
        LinkedHashMap<String, String> attr = new LinkedHashMap<>();

        StringBuilder id = new StringBuilder();
        // A null or empty list still sends an empty "id" string instead of failing.
        if (null != interests && !interests.isEmpty()) {
            id.append(interests.get(0).getId());

            // The first id is written before the loop, so commas appear only between ids: ids 3, 7
            // and 9 give "3,7,9".
            for (int i = 1; i < interests.size(); i++) {
                id.append(',').append(interests.get(i).getId());
            }
        }

        attr.put("version", "2.4.4");
        attr.put("id", id.toString());

        // The request goes through ServiceFactory's interest service and its Map overload, not
        // directly through this instance's api field.
        return ServiceFactory.getInterestService().setInterest(attr);

    }

    @Override
    public Observable<BaseResponse<Map<String, List<RecommendUserEntity>>>> getMayInterestUsers() {
        return api.getMayInterestUsers();
    }

    @Override
    public Observable<BaseResponse<List<RecommendUserEntity>>> getRelatedFriends() {
        return api.getRelatedFriends();
    }

    @Override
    public Observable<BaseResponse<List<HotUserEntity>>> getHotUsers() {
        return api.getHotUsers();
    }

    @Override
    public Observable<BaseResponse<UserProfileEntity>> getInterest(String uid) {
        // The preview mode is read from PreviewPreference on each call and sent with the uid.
        return api.getInterest(uid, PreviewPreference.getPreviewMode());
    }
}
