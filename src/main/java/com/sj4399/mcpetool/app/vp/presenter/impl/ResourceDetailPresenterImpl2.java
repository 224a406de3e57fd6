/*
 * Shared detail-page handling of favorites and comments, generic over the view's item type and
 * left abstract for subclasses. setFavorite posts the same multipart favorite form as the other
 * detail presenters, but maps op to a boolean favorite mark, adds video (type 4) statistics and
 * event tracking, and on failure puts the mark back to its state before the op. addComment and
 * replyComment report the server status to the view and post PathEvent("6") on success. Every
 * request runs on an IO thread and is handled on the main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.vp.presenter.IResourceDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceDetaiView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;
import com.sj4399.mcpetool.events.PathEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ResourceDetailPresenterImpl2<T> implements IResourceDetailPresenter{
    /**
     * Receives favorite and comment results; for type 4 it is also cast to Context, so such a view
     * has to be a Context.
     */
    IResourceDetaiView<T> view;

    public ResourceDetailPresenterImpl2(IResourceDetaiView<T> view) {
        this.view = view;
    }

    @Override
    public void setFavorite(Context context, final String type, final String typeIds, final String op) {
        // Without user info no request is made and the login flow starts instead.
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (userInfoEntitiy != null) {
            builder.addFormDataPart("userId", userInfoEntitiy.getUserId());
            builder.addFormDataPart("type", type);
            builder.addFormDataPart("typeIds", typeIds);
            builder.addFormDataPart("op", op);
            builder.setType(MultipartBody.FORM);
            ServiceFactory.getFavoriteService().setFavorite(builder.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseResponse<ResourceEntity>>() {
                        @Override
                        public void call(BaseResponse<ResourceEntity> resourceEntityBaseResponse) {
                            handleResult(resourceEntityBaseResponse);
                        }

                        public void handleResult(BaseResponse<ResourceEntity> resourceEntityBaseResponse) {
                            // A code other than 10000 leaves the view untouched, with none of the
                            // rollback done on the error path.
                            if (resourceEntityBaseResponse.getCode() == 10000) {
                                // op "2" clears the mark and op "1" sets it; any other op leaves
                                // the mark and statistics alone.
                                if (op.equals("2")){
                                    view.setFavoriteStatus(false);
                                } else if (op.equals("1")) {
                                    view.setFavoriteStatus(true);
                                    // Statistics are recorded only for an added favorite, and only
                                    // for types 1, 2, 3, 8 and 4.
                                    if (type.equals("1")) {
                                        ServiceFactory.getStatisticService().statMapFavorite(typeIds);
                                    } else if (type.equals("2")) {
                                        ServiceFactory.getStatisticService().statSkinFavorite(typeIds);
                                    } else if (type.equals("3")) {
                                        ServiceFactory.getStatisticService().statJsFavorite(typeIds);
                                    } else if (type.equals("8")) {
                                        ServiceFactory.getStatisticService().statTextureFavorite(typeIds);
                                    } else if (type.equals("4")) {
                                        ServiceFactory.getStatisticService().statVideoFavorite(typeIds);
                                    }

                                }
                                // Video tracking runs for any successful op, add or remove, and
                                // receives op itself. It casts the view to Context, which throws a
                                // ClassCastException if the view is not one.
                                if (type.equals("4")) {
                                    AppEventTracker.trackVideoLikeClick((Context) view, op);
                                }
                            }
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            handleError(throwable);
                        }

                        // Errors are logged, and the view's favorite mark is set back to its state
                        // before the op.
                        public void handleError(Throwable throwable) {
                            Logger.error("setFavorite-error", throwable.getMessage());
                            // Ops other than "1" and "2" leave the mark as it is.
                            if (op.equals("2")) {
                                view.setFavoriteStatus(true);
                            } else if (op.equals("1")) {
                                view.setFavoriteStatus(false);
                            }
                        }
                    });
        }  else {
            LoginSdkManager.getInstance().doLogin(context);
        }


    }

    @Override
    public void addComment(String resourceId, String content) {
        ServiceFactory.getCommentService().addComment(resourceId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentResultEntity>() {
                    @Override
                    public void call(CommentResultEntity commentResultEntity) {
                        handleResult(commentResultEntity);
                    }

                    public void handleResult(CommentResultEntity commentResultEntity) {
                        // Only a status of exactly "success" reports true and posts the PathEvent.
                        if (commentResultEntity.getStatus().equals("success")){
                            view.getAddCommentStatus(true);
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else{
                            view.getAddCommentStatus(false);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // Unlike ResourceDetailCommentPresenterImpl, a failure here is only
                        // logged; getAddCommentStatus is not called.
                        Logger.error("addComment-error", throwable.getMessage());
                    }
                });
    }

    @Override
    public void replyComment(String resourceId, String commentId, String content) {
        ServiceFactory.getCommentService().replyComment(resourceId,commentId,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentResultEntity>() {
                    @Override
                    public void call(CommentResultEntity commentResultEntity) {
                        handleResult(commentResultEntity);
                    }

                    public void handleResult(CommentResultEntity commentResultEntity) {
                        // Same outcome rules as addComment, with results going to
                        // getAddReplyStatus.
                        if (commentResultEntity.getStatus().equals("success")){
                            view.getAddReplyStatus(true);
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else{
                            view.getAddReplyStatus(false);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        // A failure is only logged; getAddReplyStatus is not called.
                        Logger.error("replyComment-error", throwable.getMessage());
                    }
                });
    }
}
