/*
 * Wraps FansApi for following, fans, friend requests, counts, relations and private letters. Most
 * methods hand their arguments straight to the api field. The exception is the list form of
 * batchAttention: it joins the ids into one "id" value and calls the map form of batchAttention on
 * the fans service that ServiceFactory returns, instead of calling this.api directly.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.service.FansService;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.FansLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.FansListEntity;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity2;
import com.sj4399.mcpetool.data.source.entities.LetterListEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.api.FansApi;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 粉丝, 关注与私信. Friend requests are the notices of type "3".
 */
public class FansServiceImpl implements FansService {
    /**
     * Created once per service instance and shared by every method below.
     */
    private FansApi api = ApiFactory.createPlainService(FansApi.class);

    @Override
    public Observable<BaseResponse<FansListEntity>> getFansAttentionList(String uid, int page) {
        return api.getFansAttentionList(uid, page);
    }

    @Override
    public Observable<BaseResponse<FansListEntity>> getFansRelationList(String uid, int page) {
        return api.getFansRelationList(uid, page);
    }

    /**
     * Joins the user ids with commas, e.g. 3, 7 and 9 give "3,7,9", like InterestServiceImpl.
     */
    @Override
    public Observable<BaseResponse<Object>> batchAttention(List<String> id) {
        StringBuilder ids = new StringBuilder();
        // A null list is treated like an empty one, so both send an "id" value of "" instead of
        // throwing.
        if (id != null) {
            for (String userId : id) {
                // A comma goes only between ids, never before the first or after the last. A
                // single id "5" gives "5".
                if (ids.length() > 0) {
                    ids.append(',');
                }
                // Ids are appended as they are: duplicates and empty strings stay, and a null
                // element becomes the text "null".
                ids.append(userId);
            }
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", ids.toString());
        // Goes through ServiceFactory's fans service rather than this.api. How the map is sent is
        // decided by that service's map overload.
        return ServiceFactory.getFansService().batchAttention(params);
    }

    @Override
    public Observable<BaseResponse<Object>> batchAttention(Map<String, String> map) {
        return api.batchAttention(map);
    }

    @Override
    public Observable<BaseResponse<Object>> fansAttention(String fansId, String action) {
        return api.fansAttention(fansId, action);
    }

    @Override
    public Observable<BaseResponse<FansRequestEntity2>> getFansRequestList(int page) {
        // The notice type is fixed here, so callers pass only the page.
        return api.getFansRequestList("3", page);
    }

    @Override
    public Observable<BaseResponse<FansAmountEntity>> getFansAmount(String uid) {
        return api.getFansAmount(uid);
    }

    @Override
    public Observable<BaseResponse<LetterListEntity>> getFansLetterLis(int page) {
        return api.getFansLetterLis(page);
    }

    @Override
    public Observable<BaseResponse<FansLetterDetailEntity>> getFansLetterDetail(String from_uid, int page) {
        // The letter detail is keyed on from_uid and paged.
        return api.getFansLetterDetail(from_uid, page);
    }

    @Override
    public Observable<BaseResponse<UserInfoEntity>> checkRelation(String uid) {
        return api.checkRelation(uid);
    }

    @Override
    public Observable<BaseResponse<Object>> sendLetter(MultipartBody requestBody) {
        // The caller builds the multipart body, and it is passed on unchanged.
        return api.sendLetter(requestBody);
    }

    @Override
    public Observable<BaseResponse<Object>> requestFansRelation(String toUid) {
        return api.requestFansRelation(toUid);
    }
}
