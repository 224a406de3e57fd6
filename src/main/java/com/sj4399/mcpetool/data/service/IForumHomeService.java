/*
 * Declares a single call that loads the forum home payload for an int type.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * 描述:首页接口
 */
public interface IForumHomeService {
    Observable<BaseResponse<ForumHomeEnity>> loadForumHome(int type);
}
