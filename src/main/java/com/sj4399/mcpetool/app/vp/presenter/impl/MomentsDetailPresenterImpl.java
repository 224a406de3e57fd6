/*
 * Presenter for the moment detail screen. loadPage(0) zips the detail request with the first
 * comment page into one DisplayPage, with the detail first and the comments after it, and hands it
 * to MomentsDetailSubscriber. Later pages fetch only comments and go to MomentsCommentSubscriber.
 * Problems with the detail are thrown as exceptions inside the zip function and turned into a
 * toast and a closed screen. Deleting a comment or a moment reports success only when the response
 * code is 10000.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.vp.presenter.IMomentsDetailFragmentPresenter;
import com.sj4399.mcpetool.app.vp.view.IMomentsDetailFragmentView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.DisplayPage;
import com.sj4399.mcpetool.data.source.entities.MomentsCommentEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsDetailEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsReplyEntity;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.exception.DataNullException;
import com.sj4399.mcpetool.exception.UiUtils;
import com.sj4399.mcpetool.exception.UnsupportedResourceTypeException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class MomentsDetailPresenterImpl extends ListPagePresenter<IMomentsDetailFragmentView>
        implements IMomentsDetailFragmentPresenter {

    /**
     * Both fields are fixed at construction and identify the moment for every detail and comment
     * request.
     */
    private String resourceType;
    private String momentId;

    public MomentsDetailPresenterImpl(IMomentsDetailFragmentView view, String resourceType,
            String momentId) {
        super(view);
        this.resourceType = resourceType;
        this.momentId = momentId;
    }

    @Override
    protected void loadPage(final int page) {
        // Both observables are built on every call, but the detail request is only subscribed to
        // on page 0.
        Observable<BaseResponse<MomentsDetailEntity>> momentsDetailObs =
                ServiceFactory.getMomentsService()
                        .getMomentsDetail(resourceType, momentId);
        Observable<BaseResponse<PagedListEntity2<MomentsCommentEntity>>> commentObs =
                ServiceFactory.getMomentsCommentService()
                        .getCommentList("1", momentId, page);
        if (page == 0) {
            // zip emits once, after both responses arrive. A failure of either request, or an
            // exception thrown inside the function, goes to the error action.
            Observable.zip(momentsDetailObs, commentObs,
                    new Func2<BaseResponse<MomentsDetailEntity>, BaseResponse<PagedListEntity2<MomentsCommentEntity>>,
                            DisplayPage>() {
                        @Override
                        public DisplayPage call(BaseResponse<MomentsDetailEntity> momentsDetailResponse,
                                BaseResponse<PagedListEntity2<MomentsCommentEntity>> commentResponse) {
                            MomentsDetailEntity momentsDetailEntity = momentsDetailResponse.getData();
                            // Null detail data and a non-empty illegal message both raise
                            // DataNullException, so they get the same handling below.
                            if (null == momentsDetailEntity) {
                                throw new DataNullException();
                            }
                            String illegalMsg = momentsDetailEntity.getIllegalMessage();
                            if (!StringUtils.isEmpty(illegalMsg)) {
                                throw new DataNullException(illegalMsg);
                            }
                            // A detail that fails supportCurVersion raises a separate exception,
                            // so the user sees a different message.
                            if (!momentsDetailEntity.supportCurVersion()) {
                                throw new UnsupportedResourceTypeException();
                            }
                            List<DisplayItem> momentsDetailDataList = new ArrayList<>();
                            // The detail entity must be item 0, because MomentsDetailSubscriber
                            // casts the first item back to MomentsDetailEntity.
                            momentsDetailDataList.add(momentsDetailEntity);

                            List<MomentsCommentEntity> innerList = commentResponse.getData()
                                    .getList();
                            // On page 0 each reply is given its parent comment's cid before
                            // display, just as later pages do.
                            for (MomentsCommentEntity commentEntity : innerList) {
                                List<MomentsReplyEntity> replyList = commentEntity.getReply();
                                //将cid赋值给Reply对象
                                if (replyList != null) {
                                    for (MomentsReplyEntity replyEntity : replyList) {
                                        replyEntity.setCid(commentEntity.getcId());
                                    }
                                }
                            }
                            momentsDetailDataList.addAll(innerList);
                            DisplayPage displayPage = new DisplayPage();
                            // Whether more comments exist comes from the comment page, not from
                            // the detail.
                            displayPage.setHasMore(commentResponse.getData().hasNext());
                            displayPage.setItems(momentsDetailDataList);

                            return displayPage;
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MomentsDetailSubscriber(this), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // DataNullException and UnsupportedResourceTypeException both close
                            // the screen after a toast; any other error leaves it open with the
                            // network error view.
                            if (DataNullException.class.isInstance(throwable)) {
                                UiUtils.showToast(view, R.string.moment_not_exists);
                                UiUtils.finishActivity(view);
                            } else if (UnsupportedResourceTypeException.class
                                    .isInstance(throwable)) {
                                UiUtils.showToast(view, "该动态需在最新版才能访问");
                                UiUtils.finishActivity(view);
                            } else {
                                view.showNetError();
                            }
                        }
                    });
        } else {
            // Pages after the first reload only comments, since the detail is already shown.
            commentObs.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MomentsCommentSubscriber(this), new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failure on a later page shows an error message instead of closing
                            // the screen.
                            view.showError("无法找到此动态");
                        }
                    });
        }
    }

    @Override
    public void getMomentsDetail() {
    }

    @Override
    public void deleteComments(String type, String typeId, String id) {
        // The comment is identified by type, typeId and id, sent with a fixed version field.
        MultipartBody.Builder formParams = new MultipartBody.Builder();
        formParams.addFormDataPart("type", type);
        formParams.addFormDataPart("typeId", typeId);
        formParams.addFormDataPart("id", id);
        formParams.addFormDataPart("version", "2.4.4");
        // The builder must be set to FORM so the body is sent as multipart/form-data.
        formParams.setType(MultipartBody.FORM);
        MultipartBody signedParams = formParams.build();
        ServiceFactory.getMomentsCommentService()
                .deleteComment(signedParams)
                .compose(RxTransformers.<BaseResponse<Object>>applyIoToMain())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> response) {
                        // Only code 10000 counts as success; any other code is reported the same
                        // way as a transport failure.
                        if (response.getCode() == 10000) {
                            view.deleteCommentsSuccess();
                        } else {
                            view.deleteCommentsFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("MomentsDetailFragmentPr", throwable.getMessage());
                        view.deleteCommentsFail();
                    }
                });
    }

    @Override
    public void deleteMoments(String momentsId) {
        // The moment is deleted by id alone, with the same success rule as deleteComments.
        ServiceFactory.getMomentsService()
                .deleteMoments(momentsId)
                .compose(RxTransformers.<BaseResponse<Object>>applyIoToMain())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> response) {
                        if (response.getCode() == 10000) {
                            view.deleteMomentsSuccess();
                        } else {
                            view.deleteMomentsFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("MomentsDetailFragmentPr", throwable.getMessage());
                        view.deleteMomentsFail();
                    }
                });
    }
}
