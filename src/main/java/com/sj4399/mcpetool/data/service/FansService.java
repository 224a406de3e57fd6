/*
 * Declares the asynchronous social-relation calls: paged attention and relation lists, follow
 * requests, follower counts, letter threads, relation checks, and sending letters. Each result is
 * an RxJava Observable of a BaseResponse; paged calls take an int page.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.FansLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.FansListEntity;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity2;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

public interface FansService {
    Observable<BaseResponse<FansListEntity>> getFansAttentionList(String uid, int page);

    Observable<BaseResponse<FansListEntity>> getFansRelationList(String uid, int page);

    /**
     * Overloaded with the next method: this one takes a list of target ids, while the other takes
     * ready-made key-value parameters.
     */
    Observable<BaseResponse<Object>> batchAttention(List<String> id);

    Observable<BaseResponse<Object>> batchAttention(Map<String, String> map);

    Observable<BaseResponse<Object>> fansAttention(String fansId, String action);

    Observable<BaseResponse<FansRequestEntity2>> getFansRequestList(int page);

    Observable<BaseResponse<FansAmountEntity>> getFansAmount(String uid);

    Observable<BaseResponse<LetterListEntity>> getFansLetterLis(int page);

    Observable<BaseResponse<FansLetterDetailEntity>> getFansLetterDetail(String from_uid, int page);

    Observable<BaseResponse<UserInfoEntity>> checkRelation(String uid);


    /**
     * Takes a prebuilt multipart body, so the caller assembles every form field, including any
     * file parts.
     */
    Observable<BaseResponse<Object>> sendLetter(MultipartBody requestBody);

    Observable<BaseResponse<Object>> requestFansRelation(String toUid);
}
