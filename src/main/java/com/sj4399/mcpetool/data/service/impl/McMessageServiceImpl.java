/*
 * Forwards message-notice calls to a McMessageApi proxy from ApiFactory. Tip and list queries pass
 * straight through, while deletion first packs its arguments into a multipart form body.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.IMcMessageService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.McMessageListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.remote.api.McMessageApi;

import okhttp3.MultipartBody;
import rx.Observable;

public class McMessageServiceImpl implements IMcMessageService {

    McMessageApi mcMessageApi = ApiFactory.createPlainService(McMessageApi.class);

    @Override
    public Observable<BaseResponse<McMessageTipEntity>> getNoticeTips() {
        return mcMessageApi.getNoticeTips();
    }

    @Override
    public Observable<BaseResponse<McMessageListEntity>> getNoticeList(String noticeTab,  int page) {
        return mcMessageApi.getNoticeList(noticeTab,page);
    }

    @Override
    public Observable<BaseResponse<McMessageListEntity>> deleteNotice(String type, String mIds) {
        // Builds a multipart/form-data body with two text parts, type and ids, in that order. mIds
        // goes in as one string, so joining several ids is up to the caller. setType may follow
        // the parts because the builder applies it only at build().
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("type", type);
        builder.addFormDataPart("ids",mIds);
        builder.setType(MultipartBody.FORM);

        return mcMessageApi.clearNotice(builder.build());
    }
}
