/*
 * Sends new comments and replies for a resource and reports each outcome to the view. Both methods
 * call the comment service on an IO thread and handle the result on the main thread. A status of
 * "success" reports true and then posts a PathEvent("6") on the RxBus; any other status reports
 * false and posts no event. Failures are logged and also reported as false, so the view hears back
 * whether the request succeeds, is refused or fails.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IResourceDetailCommentPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceDetailCommentView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.comment.CommentResultEntity;
import com.sj4399.mcpetool.events.PathEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ResourceDetailCommentPresenterImpl implements IResourceDetailCommentPresenter{
    /**
     * Receives every status callback; it is set once in the constructor.
     */
    IResourceDetailCommentView view;

    public ResourceDetailCommentPresenterImpl(IResourceDetailCommentView view) {
        this.view = view;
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
                        // The status must equal "success" exactly; any other value, including a
                        // different letter case, counts as a refusal.
                        if (commentResultEntity.getStatus().equals("success")){
                            view.getAddCommentStatus(true);
                            // The event is posted only after the view has been told of success.
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else {
                            view.getAddCommentStatus(false);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Network or parse errors are logged and reported to the view as false.
                    public void handleError(Throwable throwable) {
                        Logger.error("addComment-error", throwable.getMessage());
                        view.getAddCommentStatus(false);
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
                        // Same outcome rules as addComment, but results go to getAddReplyStatus.
                        if (commentResultEntity.getStatus().equals("success")){
                            view.getAddReplyStatus(true);
                            RxBus.getInstance().post(new PathEvent("6"));
                        } else {
                            view.getAddReplyStatus(false);
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        Logger.error("replyComment-error", throwable.getMessage());
                        // A failed reply reports false as well, matching the addComment error
                        // path.
                        view.getAddReplyStatus(false);
                    }
                });
    }

}
