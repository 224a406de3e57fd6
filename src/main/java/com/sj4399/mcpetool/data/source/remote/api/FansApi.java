package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.FansListEntity;
import com.sj4399.mcpetool.data.source.entities.FansLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity2;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Describe: 粉丝界面Api
 */
public interface FansApi {

    /**
     * 获取消息列表.
     *
     * @param type 类型
     * @param page 页数
     */
    @GET("notice/message/list/type/{type}/p/{page}")
    Observable<BaseResponse<FansRequestEntity2>> getFansRequestList(@Path("type") String type, @Path("page") int page);

    /**
     * 获取用户关系列表.
     *
     * @param userId 用户id
     * @param page   页数
     */
    @GET("fans/relation/list/userId/{userId}/p/{page}")
    Observable<BaseResponse<FansListEntity>> getFansRelationList(@Path("userId") String userId, @Path("page") int page);

    /**
     * 获取用户关注列表.
     *
     * @param userId 用户id
     * @param page   页数
     */
    @GET("fans/relation/attentionList/userId/{userId}/p/{page}")
    Observable<BaseResponse<FansListEntity>> getFansAttentionList(@Path("userId") String userId, @Path("page") int page);

    /**
     * 获取私信联系人列表.
     *
     * @param page 页数
     */
    @GET("fans/letter/list/p/{page}")
    Observable<BaseResponse<LetterListEntity>> getFansLetterLis(@Path("page") int page);

    /**
     * 获取聊天内容列表.
     *
     * @param userId 用户id
     * @param pid    页数
     */
    @GET("fans/letter/detail/userId/{userId}/p/{page}")
    Observable<BaseResponse<FansLetterDetailEntity>> getFansLetterDetail(@Path("userId") String userId, @Path("page") int pid);

    /**
     * 批量关注.
     */
    @FormUrlEncoded
    @POST("fans/relation/multiAttention") Observable<BaseResponse<Object>> batchAttention(@FieldMap Map<String, String> params);

    /**
     * 获取用户粉丝数量信息.
     */
    @GET("fans/relation/amount/userId/{userId}") Observable<BaseResponse<FansAmountEntity>> getFansAmount(@Path("userId") String userId);

    /**
     * 请求关注用户.
     */
    @GET("fans/relation/request/userId/{userId}") Observable<BaseResponse<Object>> requestFansRelation(@Path("userId") String userId);

    /**
     * 发送私信.
     */
    @POST("fans/letter/send/") Observable<BaseResponse<Object>> sendLetter(@Body RequestBody body);

    /**
     * 添加/取消关注.
     */
    @GET("fans/relation/attention/userId/{userId}/type/{type}") Observable<BaseResponse<Object>> fansAttention(@Path("userId") String userId, @Path("type") String type);

    /**
     * 检查与该用户的关注关系.
     */
    @GET("fans/relation/check/userId/{userId}") Observable<BaseResponse<UserInfoEntity>> checkRelation(@Path("userId") String userId);
}
