/*
 * Shows a news item's detail and posts comments and replies on it. load shows the item stored in
 * the arguments Bundle under "NEWS_ITEM" at once. It then shows the item a second time once the
 * view reports it has initialized, waiting for this on an io thread. addComment and replyComment
 * send through the comment service on io and handle the answer on the main thread. A "success"
 * message is reported to the view and a PathEvent is posted on RxBus; any other message, or a
 * failed request, goes to showErrorMessage.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.os.Bundle;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.constract.NewsDetail;
import com.sj4399.mcpetool.app.vp.presenter.BasePresenter;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;
import com.sj4399.mcpetool.events.PathEvent;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * @desc 资讯详细的presenter
 */
public class NewsDetailStaticPresenter extends BasePresenter<NewsDetail.View>
        implements NewsDetail.Presenter {

    /**
     * Kept from construction and read again on every load, so it must still hold the "NEWS_ITEM"
     * entry whenever load runs.
     */
    private Bundle arguments;

    public NewsDetailStaticPresenter(NewsDetail.View vv, Bundle arguments) {
        super(vv);
        this.arguments = arguments;
    }

    @Override
    public void load(int id, String path) {
        try {
            // A null Bundle or an entry of another type throws here; the catch below passes that
            // to view.onError instead of ending load, so the zip below still runs.
            NewsItemEntity entity = (NewsItemEntity) arguments.getSerializable("NEWS_ITEM");
            view.onNewsDetailLoad(entity);
        } catch (Exception e) {
            view.onError(e);
        }
        // zip pairs the single stored item with the single true from waitUntilInitialized. The
        // item therefore reaches the view only after the wait has finished.
        Observable.zip(
                Observable.just((NewsItemEntity) arguments.getSerializable("NEWS_ITEM")),
                waitUntilInitialized(view),
                new Func2<NewsItemEntity, Boolean, NewsItemEntity>() {
                    @Override
                    public NewsItemEntity call(NewsItemEntity newsItemEntity, Boolean resultSubmitStatus) {
                        return toEntity(newsItemEntity, resultSubmitStatus);
                    }

                    public NewsItemEntity toEntity(NewsItemEntity newsItemEntity, Boolean resultSubmitStatus) {
                        // Yields the item when the status is true, and null when it is false.
                        return !resultSubmitStatus ? null : newsItemEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<NewsItemEntity>() {
                            @Override
                            public void call(NewsItemEntity newsItemEntity) {
                                showDetail(newsItemEntity);

                            }

                            public void showDetail(NewsItemEntity item) {
                                view.onNewsDetailLoad(item);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                showError(throwable);
                            }

                            public void showError(Throwable e) {
                                view.onError(e);
                            }
                        });

    }

    @Override
    public void addComment(String newsId, String content) {
        ServiceFactory.getCommentService().addComment(newsId, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentResultEntity>() {
                    @Override
                    public void call(CommentResultEntity commentResultEntity) {
                        handleCommentResult(commentResultEntity);

                    }

                    private void handleCommentResult(CommentResultEntity result) {
                        // Only the exact message "success" counts as posted; every other message
                        // text is shown to the user as an error.
                        if (result.getMessage().equals("success")) {
                            view.getAddCommentStatus(true);
                            // Tells RxBus subscribers that a comment was added, after the view has
                            // already been given the status.
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else {
                            view.showErrorMessage(result.getMessage());
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        // Failures are logged and shown by the view as a failed comment.
                        Logger.debug("addComment-error", throwable.getMessage());
                        view.showErrorMessage(throwable.getMessage());
                    }
                });

    }


    @Override
    public void replyComment(String commentId, String replyToId, String commentContent) {

        ServiceFactory.getCommentService().replyComment(commentId, replyToId, commentContent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommentResultEntity>() {
                    @Override
                    public void call(CommentResultEntity commentResultEntity) {
                        handleCommentResult(commentResultEntity);

                    }

                    private void handleCommentResult(CommentResultEntity result) {
                        // Same check as for a new comment, but success is reported through
                        // getAddReplyStatus.
                        if (result.getMessage().equals("success")) {
                            view.getAddReplyStatus(true);
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else {
                            view.showErrorMessage(result.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }
                    private void handleError(Throwable throwable) {
                        // Logs the failure and shows its message, in the same way as a failed new
                        // comment.
                        Logger.debug("replyComment-error", throwable.getMessage());
                        view.showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Emits true once view.hasInitialized() returns true. It emits an error after about five
     * seconds of waiting, or if the sleep is interrupted. Each subscription runs its own loop on
     * the subscribing thread.
     */
    static Observable<Boolean> waitUntilInitialized(final NewsDetail.View view) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                waitForInit(subscriber);
            }

            public void waitForInit(Subscriber<? super Boolean> subscriber) {

                // Counts only the time slept, not the time spent in hasInitialized(). The limit
                // therefore counts steps of 200 ms, not wall-clock time.
                long paddingTime = 0;
                while (!view.hasInitialized()) {
                    // Checked before each sleep. After 25 sleeps of 200 ms the total reaches 5000,
                    // and a view still not initialized at the next check gets "time out". A view
                    // that is already initialized skips the loop and gets true at once.
                    if (paddingTime >= 5000) {
                        subscriber.onError(new Exception("time out"));
                        return;
                    }
                    try {
                        long threshold = 200;
                        Thread.sleep(threshold);
                        paddingTime += threshold;
                    } catch (InterruptedException e) {
                        // The interruption ends the wait as an error, which reaches view.onError
                        // through load's error action.
                        subscriber.onError(e);
                        return;
                    }
                }
                // Only reached once the view is initialized. This single true is the value that
                // lets zip combine with the stored item.
                subscriber.onNext(true);
            }
        });
    }
}
