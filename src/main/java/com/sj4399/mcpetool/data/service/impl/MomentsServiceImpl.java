/*
 * Forwards every MomentsService call to one MomentsApi method obtained from ApiFactory and returns
 * the API's Observable as is. addMoments and markFriends take a MultipartBody that the caller must
 * assemble. Reads, praise and delete pass plain strings and page numbers. No state is kept between
 * calls, so ordering and paging are the caller's concern.
 */
package com.sj4399.mcpetool.data.service.impl;

import com.sj4399.mcpetool.data.service.MomentsService;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.CommentsHomeListEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.remote.api.MomentsApi;

import okhttp3.MultipartBody;
import rx.Observable;

public class MomentsServiceImpl implements MomentsService {

    /**
     * A single proxy, created when each MomentsServiceImpl is constructed and shared by all nine
     * methods.
     */
    MomentsApi momentsApi = ApiFactory.createPlainService(MomentsApi.class);

    @Override
    public Observable<BaseResponse<Object>> addMoments(MultipartBody body) {
        return momentsApi.addMoments(body);
    }

    @Override
    public Observable<BaseResponse<CommentsHomeListEntity>> getMomentsHomeList(int page) {
        return momentsApi.getMomentsHomeList(page);
    }

    @Override
    public Observable<BaseResponse<CommentsHomeListEntity>> getMineMomentsList(String userUid, int page) {
        // Returns the same CommentsHomeListEntity shape as the home list, but scoped to the given
        // userUid.
        return momentsApi.getMineMomentsList(userUid, page);
    }

    @Override
    public Observable<BaseResponse<MomentsDetailEntity>> getMomentsDetail(String momentsId, String type) {
        return momentsApi.getMomentsDetail(momentsId, type);
    }

    @Override
    public Observable<BaseResponse<Object>> praiseMoments(String praiseUid, String mid) {
        return momentsApi.praiseMoments(praiseUid, mid);
    }

    @Override
    public Observable<BaseResponse<Object>> deleteMoments(String mid) {
        return momentsApi.deleteMoments(mid);
    }

    @Override
    public Observable<BaseResponse<PagedListEntity2<MomentsMessageEntity>>> getMomentsMessage(String type, int page) {
        return momentsApi.getMomentsMessage(type, page);
    }

    @Override
    public Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>> getFriends() {
        return momentsApi.getFriends();
    }

    @Override
    public Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>> markFriends(MultipartBody body) {
        return momentsApi.markFriends(body);
    }

}
