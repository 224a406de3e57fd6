/*
 * Retrofit endpoints for daily attendance: the attendance record list, the rule text, and
 * recording an attendance with a time and a sign value, both sent in the path. It also lists
 * activities for a channel. Every call is a GET, including the one that records an attendance.
 */
package com.sj4399.mcpetool.data.source.remote.api;

import com.sj4399.mcpetool.data.source.entities.DatedListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity2;
import com.sj4399.mcpetool.data.source.entities.WrappedListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PersonSignApi {

    /**
     * 获得签到列表
     */
    @GET("user/coin/attendanceList")
    Observable<BaseResponse<DatedListEntity>> getUserAttendanceList();

    /**
     * 签到
     */
    @GET("user/coin/attendance/time/{time}/sign/{sign}")
    Observable<BaseResponse<Object>> userAttendance(@Path("time") String time, @Path("sign") String sign);

    /**
     * 活动列表
     */
    @GET("setting/active/list/channel/{channel}")
    Observable<BaseResponse<WrappedListEntity>> getActiveList(@Path("channel") String channel);


    /**
     * 签到规则
     */
    @GET("user/coin/attendanceRule")
    Observable<BaseResponse<StringListEntity2>> getAttendanceRule();
}
