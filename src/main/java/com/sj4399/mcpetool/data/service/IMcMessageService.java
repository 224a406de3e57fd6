/*
 * Declares message calls: a tip count, a paged list by type, and deletion by type and sender id.
 * Deletion yields the same list entity type that listing does.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.McMessageListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import rx.Observable;

/**
 * 描述:新消息接口
 */
public interface IMcMessageService {
    /**
     * 调用后返回的是本人获得的点赞和评论数量
     */
    Observable<BaseResponse<McMessageTipEntity>> getNoticeTips();

    Observable<BaseResponse<McMessageListEntity>> getNoticeList(String type, int page);

    Observable<BaseResponse<McMessageListEntity>> deleteNotice(String type, String fromId);
}
