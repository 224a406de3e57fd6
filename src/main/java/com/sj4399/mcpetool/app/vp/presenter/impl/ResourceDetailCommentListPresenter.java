/*
 * Loads one resource's comments page by page. Each comment and its replies are flattened into one
 * DisplayItem list, with the replies wrapped in a CommentReplyEntity right after their comment.
 * Every page with a positive total posts a CommentCountEvent on RxBus with the total and the
 * resourceId. Page 0 refreshes the view, and later pages are appended. The footer state comes from
 * the total count and the size of the page.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceDetailCommentListView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.CommentReplyEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity.CommentItemEntity;
import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity.ReplyItemEntity;
import com.sj4399.mcpetool.events.CommentCountEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：资源详情 评论列表页的 presenter
 */
public class ResourceDetailCommentListPresenter extends ListPagePresenter<IResourceDetailCommentListView> implements IListPresenter {

    /**
     * The resource whose comments are loaded. It is also sent in each CommentCountEvent.
     */
    String resourceId;
    private String tag;

    public ResourceDetailCommentListPresenter(IResourceDetailCommentListView view, String resourceId, String tag) {
        super(view);
        this.resourceId = resourceId;
        this.tag = tag;
    }


    @Override
    protected void loadPage(int page) {
        ServiceFactory.getCommentService().getCommentList(resourceId, page + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<CommentListEntity>() {
                    @Override
                    protected void handleResult(CommentListEntity entity) {
                        // num is the total count reported by the service, not the size of this
                        // page.
                        int totalNum = entity.getNum();
                        // A total of 0 only sets the footer to no more; the list is not refreshed
                        // and no count event is posted. A negative total reaches neither branch,
                        // so nothing changes.
                        if (totalNum == 0) {
                            view.showNoMore();
                        } else if (totalNum > 0) {
                            // More is offered only when the total is over 20 and this page is full
                            // at 20 items. For a total of 45: the first two pages of 20 show load
                            // more, and the third page of 5 shows no more. A total of exactly 20
                            // shows no more after one full page.
                            if (totalNum > 20 &&
                                    entity.getContent().size() == 20) {
                                view.showLoadMore();
                            } else {
                                view.showNoMore();
                            }

                            RxBus.getInstance().post(new CommentCountEvent().init(totalNum, resourceId));

                            List<DisplayItem> commentList = new ArrayList<>();
                            List<ReplyItemEntity> replyItemList = new ArrayList<>(); // 对CommentItemEntity的回复
                            for (CommentItemEntity commentItem : entity.getContent()) {
                                commentList.add(commentItem);
                                // A reply wrapper is added whenever the reply list is non-null,
                                // even when it is empty.
                                if (null != commentItem.getReply()) {
                                    for (ReplyItemEntity replyItem : commentItem.getReply()) {
                                        replyItemList.add(replyItem);
                                    }
                                    CommentReplyEntity replyEntity = new CommentReplyEntity();
                                    // The replies are copied because replyItemList is cleared and
                                    // reused for the next comment. Without the copy, every wrapper
                                    // would share one list that ends up empty.
                                    replyEntity.setReplyItemEntityList(new ArrayList<ReplyItemEntity>(replyItemList));
                                    commentList.add(replyEntity);
                                    replyItemList.clear();
                                }
                            }

                            // Page 0 replaces the view's list; other pages are appended through
                            // loadMore.
                            if (page == 0) {
                                Logger.debug("ResourceDetailCommentLi", "refresh");
                                view.refresh(commentList);
                            } else {
                                Logger.debug("ResourceDetailCommentLi", "loadMore");
                                view.loadMore(commentList);
                            }
                        }
                    }
                }, errorAction);
    }
}
