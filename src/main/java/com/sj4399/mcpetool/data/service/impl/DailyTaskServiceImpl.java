/*
 * Wraps DailyTaskApi for the daily-task list of a source code, and for exchanging and finishing a
 * task. Each method builds its one-entry map with param and hands it to the API.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.IDailyTaskService;
import com.sj4399.mcpetool.data.source.entities.DailyTaskListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.DailyTaskApi;

import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * 每日任务: each call posts its one value as a form field.
 */
public class DailyTaskServiceImpl implements IDailyTaskService {
    /**
     * Built once when the service is created and shared by all three calls.
     */
    private DailyTaskApi api = ApiFactory.createPlainService(DailyTaskApi.class);

    @Override
    public Observable<BaseResponse<DailyTaskListEntity>> getDailyTaskList(int source) {
        // The int source is sent as text, e.g. source 2 gives the map {source="2"}.
        return api.getDailyTaskList(param("source", source));
    }

    @Override
    public Observable<BaseResponse> getDailyTaskExchange(int taskId) {
        return api.getDailyTaskExchange(param("taskId", taskId));
    }

    @Override
    public Observable<BaseResponse> getDailyTaskFinish(int taskId) {
        return api.getDailyTaskFinish(param("taskId", taskId));
    }

    /**
     * Returns a new map on each call, so no request shares or alters another's params.
     * String.valueOf writes the decimal text: taskId 12 gives "12", and -1 gives "-1".
     */
    private static Map<String, String> param(String key, int value) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put(key, String.valueOf(value));
        return params;
    }
}
