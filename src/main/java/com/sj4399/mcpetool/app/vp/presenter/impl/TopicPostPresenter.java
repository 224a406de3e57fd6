/*
 * Publishes a new forum topic in two chained steps. First, a login check that, when the user is
 * logged in, builds a multipart body from the topic fields and the image list; then a separate
 * doPostTopic request with that body. The result reaches the view through getPostStatus, with the
 * server message on both success and failure. Errors in the first step (the login check or
 * building the body) show an image-parsing failure, while a null body or a failed post request
 * shows a server-connection error.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.app.vp.presenter.ITopicPostPresenter;
import com.sj4399.mcpetool.app.vp.view.ITopicPostView;
import com.sj4399.mcpetool.core.auth.AuthManager;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.impl.ForumParams;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TopicPostPresenter implements ITopicPostPresenter {

    ITopicPostView view;

    public TopicPostPresenter(ITopicPostView view) {
        this.view = view;
    }

    @Override
    public void doPostTopic(final String title, final String content, final String catId, final String topicId, final List<String> imgList) {
        view.showLoadingDialog();
        AuthManager.getInstance().checkLogin(McpeApplication.getContext()).flatMap(new Func1<Boolean, Observable<okhttp3.MultipartBody>>() {
            @Override
            public Observable<okhttp3.MultipartBody> call(Boolean logined) {
                if (logined) {
                    return ForumParams.buildMultipartObservable(
                            ForumParams.buildPostTopicParams(getUserIdOrZero(), title, content, catId, topicId), imgList);
                } else {
                    // When not logged in, a single null body is emitted, which postTopic turns
                    // into a connection error.
                    return Observable.just((okhttp3.MultipartBody) null);
                }

            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<okhttp3.MultipartBody>() {
            @Override
            public void call(okhttp3.MultipartBody requestBody) {
                postTopic(requestBody);
            }

            private void postTopic(okhttp3.MultipartBody requestBody) {
                // A null body means the forum login failed; nothing is posted.
                if (requestBody == null) {
                    view.hideLoadingDialog();
                    view.showError("连接服务器异常");
                    return;
                }
                // The post request is its own subscription nested inside the first, so its errors
                // reach the inner handler, not the image-parsing one.
                ServiceFactory.getForumService().doPostTopic(requestBody).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ForumResponse<TopicDetailSub>>() {
                    @Override
                    public void call(ForumResponse<TopicDetailSub> forumResponse) {
                        view.hideLoadingDialog();
                        // Code 100 passes the returned TopicDetailSub; any other code passes null
                        // with the server message.
                        if (forumResponse.getCode() == 100) {
                            TopicDetailSub topicDetailSub = forumResponse.getData();
                            view.getPostStatus(true, topicDetailSub, forumResponse.getMessage());
                        } else {
                            view.getPostStatus(false, null, forumResponse.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.showError("连接服务器异常");
                    }
                });
            }
        },new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.hideLoadingDialog();
                view.showError("解析图片失败");
            }
        });
    }

    /**
     * Falls back to "0" when there is no application instance or no logged-in user info.
     */
    private String getUserIdOrZero() {
        return McpeApplication.getInstance() != null && LoginSdkManager.getInstance().getUserInfo() != null
                ? LoginSdkManager.getInstance().getUserInfo().getUserId() : "0";
    }

}
