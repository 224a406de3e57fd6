/*
 * Declares daily task calls: a list by source, and exchange or finish by task id, which use a raw,
 * untyped BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.DailyTaskListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * 描述:每日赚收益
 */
public interface IDailyTaskService {
    Observable<BaseResponse<DailyTaskListEntity>> getDailyTaskList(int source);

    Observable<BaseResponse> getDailyTaskExchange(int taskId);

    Observable<BaseResponse> getDailyTaskFinish(int taskId);
}
