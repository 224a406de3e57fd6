/*
 * Declares interest and recommendation calls: one user's profile, the interest list, hot users,
 * related friends, users grouped under string keys, and setting interests. Reads return
 * BaseResponse-wrapped types; writes return BaseResult.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.HotUserEntity;
import com.sj4399.mcpetool.data.source.entities.RecommendUserEntity;
import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;
import com.sj4399.mcpetool.data.source.entities.UserInterestListEntity;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface InterestService {

    Observable<BaseResponse<UserProfileEntity>> getInterest(String userId);

    Observable<BaseResponse<UserInterestListEntity>> getInterestList();

    Observable<BaseResponse<List<HotUserEntity>>> getHotUsers();

    Observable<BaseResponse<List<RecommendUserEntity>>> getRelatedFriends();

    Observable<BaseResponse<Map<String, List<RecommendUserEntity>>>> getMayInterestUsers();

    /**
     * Overloaded with the next method: this one sends ready-made string parameters, while the
     * other takes UserInterestEntity objects.
     */
    Observable<BaseResult> setInterest(Map<String, String> params);

    Observable<BaseResult> setInterest(List<UserInterestEntity> interests);
}
