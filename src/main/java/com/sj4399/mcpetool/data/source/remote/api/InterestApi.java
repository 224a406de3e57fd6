/*
 * Declares calls for user profiles and interests: a user's profile with a preview flag, the
 * interest catalogue, saving chosen interests as form fields, and three lists of suggested users.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.HotUserEntity;
import com.sj4399.mcpetool.data.source.entities.RecommendUserEntity;
import com.sj4399.mcpetool.data.source.entities.UserInterestListEntity;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * setInterest yields a bare BaseResult. getMayInterestUsers decodes its data as a map from string
 * keys to user lists, while getHotUsers and getRelatedFriends decode plain lists.
 */
public interface InterestApi {

    /**
     * Both values are path segments. For example, userId "7" and preview 1 give
     * user/user/userInfo/userId/7/preview/1.
     */
    @GET("user/user/userInfo/userId/{userId}/preview/{preview}")
    Observable<BaseResponse<UserProfileEntity>> getInterest(@Path("userId") String userId, @Path("preview") int preview);

    /**
     * 获取用户兴趣图谱
     */
    @GET("interest/interest/list")
    Observable<BaseResponse<UserInterestListEntity>> getInterestList();

    /**
     * 保存用户兴趣.
     */
    @FormUrlEncoded
    @POST("interest/interest/add")
    Observable<BaseResult> setInterest(@FieldMap Map<String, String> body);

    /**
     * 获取可能感兴趣的用户列表.
     */
    @GET("interest/interest/may")
    Observable<BaseResponse<Map<String,List<RecommendUserEntity>>>> getMayInterestUsers();

    /**
     * 获取热门用户列表.
     */
    @GET("interest/interest/hot")
    Observable<BaseResponse<List<HotUserEntity>>> getHotUsers();

    /**
     * 获取相关的朋友.
     */
    @GET("interest/interest/related")
    Observable<BaseResponse<List<RecommendUserEntity>>> getRelatedFriends();
}
