/*
 * Loads a news article's detail and posts comments or replies on it, reporting each outcome to
 * NewsDetail.View. Detail loading goes through ResponseCodeMessages' success check. Comments and
 * replies succeed only when the result string equals "success". A successful comment or reply also
 * posts PathEvent("6") on RxBus for other subscribers. Every request subscribes on the IO
 * scheduler and observes on the Android main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.constract.NewsDetail;
import com.sj4399.mcpetool.app.vp.presenter.BasePresenter;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;
import com.sj4399.mcpetool.events.PathEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsDetailPresenter extends BasePresenter<NewsDetail.View> implements NewsDetail.Presenter {

    public NewsDetailPresenter(NewsDetail.View view) {
        super(view);
    }

    @Override
    public void load(int newsId, String type) {
        ServiceFactory.getNewsService().getNewsDetail(newsId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<NewsItemEntity>>() {
                    @Override
                    public void call(BaseResponse<NewsItemEntity> newsDetailEntityBaseResponse) {
                        handleNewsDetail(newsDetailEntityBaseResponse);
                    }

                    private void handleNewsDetail(BaseResponse<NewsItemEntity> response) {
                        if (ResponseCodeMessages.isSuccessResponse(response)) {
                            view.onNewsDetailLoad(response.getData());
                        } else {
                            view.onError(new RuntimeException());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleNewsDetailError(throwable);
                    }

                    private void handleNewsDetailError(Throwable throwable) {
                        view.onError(throwable);
                    }
                });

    }

    @Override
    public void addComment(String newsid, String content) {
        ServiceFactory.getCommentService().addComment(newsid, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentResultEntity>() {
                    @Override
                    public void call(CommentResultEntity commentResultEntity) {
                        handleCommentResult(commentResultEntity);
                    }

                    private void handleCommentResult(CommentResultEntity commentResultEntity) {
                        // The check is an exact, case-sensitive string match. Any other value,
                        // including one that differs only in letter case, takes the error branch.
                        if (commentResultEntity.getResult().equals("success")) {
                            view.getAddCommentStatus(true);
                            // The event is posted after the view is updated, so listeners react
                            // after the comment is confirmed.
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else {
                            view.showErrorMessage(commentResultEntity.getResult());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleCommentError(throwable);
                    }

                    private void handleCommentError(Throwable throwable) {
                        // Stream errors are logged and their message is shown by the view.
                        Logger.error("addComment-error", throwable.getMessage());
                        view.showErrorMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public void replyComment(String commentId, String replyId, String content) {
        ServiceFactory.getCommentService().replyComment(commentId, replyId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentResultEntity>() {
                    @Override
                    public void call(CommentResultEntity commentResultEntity) {
                        handleReplyResult(commentResultEntity);
                    }

                    private void handleReplyResult(CommentResultEntity commentResultEntity) {
                        // As with comments, only the exact string "success" counts as success.
                        if (commentResultEntity.getResult().equals("success")) {
                            view.getAddReplyStatus(true);
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else {
                            view.showErrorMessage(commentResultEntity.getResult());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleReplyError(throwable);
                    }

                    private void handleReplyError(Throwable throwable) {
                        // As in addComment, errors are logged and the view is told.
                        Logger.error("replyComment-error", throwable.getMessage());
                        view.showErrorMessage(throwable.getMessage());
                    }
                });
    }

}
