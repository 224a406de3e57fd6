/*
 * Declares the moments calls: posting and deleting moments, paging the home feed and one user's
 * moments, loading one moment's detail, praising, paging messages, and reading or marking friends.
 * Each call returns an rx Observable emitting one BaseResponse.
 */
package com.sj4399.mcpetool.data.service;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.CommentsHomeListEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;

import okhttp3.MultipartBody;

import rx.Observable;

public interface MomentsService {

    /**
     * The moment's content travels as a multipart form.
     */
    Observable<BaseResponse<Object>> addMoments(MultipartBody body);

    Observable<BaseResponse<CommentsHomeListEntity>> getMomentsHomeList(int page);

    Observable<BaseResponse<CommentsHomeListEntity>> getMineMomentsList(String userUid, int page);

    /**
     * The detail is chosen by moment id and a type string together.
     */
    Observable<BaseResponse<MomentsDetailEntity>> getMomentsDetail(String momentsId, String type);

    /**
     * Praise takes a user id and a moment id.
     */
    Observable<BaseResponse<Object>> praiseMoments(String praiseUid, String mid);

    Observable<BaseResponse<Object>> deleteMoments(String mid);

    Observable<BaseResponse<PagedListEntity2<MomentsMessageEntity>>> getMomentsMessage(String type, int page);

    Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>> getFriends();

    /**
     * Marking friends posts a multipart form and returns the resulting paged list of users.
     */
    Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>> markFriends(MultipartBody body);
}

