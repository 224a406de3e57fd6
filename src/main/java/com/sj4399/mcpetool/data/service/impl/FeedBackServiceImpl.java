/*
 * Posts user feedback as one form body to FeedBackApi and returns the server's BaseResult.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.FeedBackService;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.data.source.remote.api.FeedBackApi;

import okhttp3.FormBody;

import rx.Observable;

/**
 * 反馈: the four values are posted as a form. A null value is sent empty.
 */
public class FeedBackServiceImpl implements FeedBackService {
    private FeedBackApi api = ApiFactory.createPlainService(FeedBackApi.class);

    @Override
    public Observable<BaseResult> getFeedBackStatus(String type, String title, String content, String phone) {
        // All four fields are always added, so the form always holds every key, even when a value
        // is empty. The null checks keep null out of FormBody.Builder.
        FormBody body = new FormBody.Builder()
                .add("type", type == null ? "" : type)
                .add("title", title == null ? "" : title)
                .add("content", content == null ? "" : content)
                .add("phone", phone == null ? "" : phone)
                .build();
        return api.getFeedBackStatus(body);
    }
}
