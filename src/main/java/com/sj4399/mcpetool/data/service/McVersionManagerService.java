/*
 * Declares one call that pages through the available game versions, returning an rx Observable of
 * a BaseResponse around a game list.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;

import rx.Observable;

public interface McVersionManagerService {

    Observable<BaseResponse<McGameListEntity>> getAllMcGameVersions(int page);
}

