/*
 * Loads one user's forum topics page by page for the view. loadPage requests the user's topics
 * from the forum service on an IO thread, handles the result on the main thread and delivers only
 * the normal threads. Paging decisions use the page numbers the server returns, not the local
 * page, and errors go to the inherited errorAction.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.mcpetool.app.vp.presenter.ITopicListPresenter;
import com.sj4399.mcpetool.app.vp.view.ITopicListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadList;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TopicListPresenterImpl extends ListPagePresenter<ITopicListView> implements ITopicListPresenter {

    private String userId;

    public TopicListPresenterImpl(ITopicListView view, String userId) {
        super(view);
        this.userId = userId;
    }

    @Override
    protected void loadPage(final int page) {
        // the server counts pages from 1
        ServiceFactory.getForumService().getUserTopic(userId, page + 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ForumResponse<ThreadList>>() {
                    @Override
                    protected void handleResult(ForumResponse<ThreadList> listForumResponse) {
                        // Only code 100 counts as success here; any other code changes nothing in
                        // the view.
                        if (listForumResponse.getCode() == 100) {
                            List<DisplayItem> list = new ArrayList<>();
                            ThreadList threadList = listForumResponse.getData();
                            list.addAll(threadList.getThreadList().getNormal());

                            // Example: page 3 of a pageCount of 3 shows no more, while page 2 of 3
                            // offers more.
                            if (threadList.getPage() >= threadList.getPageCount()) {
                                view.showNoMore();
                            } else {
                                view.showLoadMore();
                            }
                            // The server's page 1 replaces the list; every other page is appended.
                            if (threadList.getPage() == 1) {
                                view.refresh(list);
                            } else {
                                view.loadMore(list);
                            }
                        }
                    }


                }, errorAction);
    }

    @Override
    public void syncNoticeCount() {

    }

}
