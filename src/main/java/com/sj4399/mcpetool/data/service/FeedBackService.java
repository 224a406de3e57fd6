package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResult;

import rx.Observable;

/**
 * 描述 反馈
 */
public interface FeedBackService {
    /**
     * 发送反馈
     */
    Observable<BaseResult> getFeedBackStatus(
            String type,
            String title,
            String content,
            String phone);
}
