/*
 * Declares the update check. It sends the platform, the current version and an int game id, and
 * returns the update info.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.UpdateInfo;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

public interface UpdateService {

    Observable<BaseResponse<UpdateInfo>> getUpdateInfo(String platform, String version, int gameId);
}

