/*
 * Loads the topic kind (tag) list for a forum and hands it to the view: it shows loading first,
 * runs the service call on an IO thread and handles the result on the main thread.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.ITopicListKindPresenter;
import com.sj4399.mcpetool.app.vp.view.ITopicListKindView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TopicKindPresenter implements ITopicListKindPresenter {

    ITopicListKindView view;

    public TopicKindPresenter(ITopicListKindView view) {

        this.view = view;
    }

    @Override
    public void getTopicKind(String forumId) {

        view.showLoading();
        ServiceFactory.getForumService().getKindList(forumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForumResponse<TagEntity>>() {
                    @Override
                    public void call(ForumResponse<TagEntity> tagEntityForumResponse) {
                        view.hideLoading();
                        // Only code 100 delivers data to the view; other codes just hide the
                        // loading state without a message.
                        if (tagEntityForumResponse.getCode() == 100) {
                            TagEntity tagEntity = tagEntityForumResponse.getData();
                            view.getTopicKind(tagEntity);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A network error shows the net-error view.
                    @Override
                    public void call(Throwable throwable) {
                        view.showNetError();
                    }
                });
    }

}
