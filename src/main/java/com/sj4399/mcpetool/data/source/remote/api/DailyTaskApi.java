package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.DailyTaskListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Describe: 每日任务Api
 */
public interface DailyTaskApi {

    /**
     * 获取每日任务列表.
     */
    @FormUrlEncoded
    @POST("setting/task/daily")Observable<BaseResponse<DailyTaskListEntity>> getDailyTaskList(@FieldMap Map<String, String> params);

    /**
     * 完成任务.
     */
    @FormUrlEncoded
    @POST("setting/task/finish")Observable<BaseResponse> getDailyTaskFinish(@FieldMap Map<String, String> params);


    /**
     * 兑换.
     */
    @FormUrlEncoded
    @POST("setting/task/exchange")Observable<BaseResponse> getDailyTaskExchange(@FieldMap Map<String, String> params);
}
