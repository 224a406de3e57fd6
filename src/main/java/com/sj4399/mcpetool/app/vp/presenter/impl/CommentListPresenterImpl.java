/*
 * Loads the comments of one resource page by page and turns them into display rows for the view.
 * loadPage asks the comment service for the page, shifted to the server's numbering, on an IO
 * thread and handles the result on the main thread. The response's total count decides the footer
 * and is also posted on the RxBus as a CommentCountEvent, and each comment may be followed by a
 * row holding its replies. Errors go to the inherited errorAction.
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
import com.sj4399.mcpetool.events.CommentCountEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentListPresenterImpl extends ListPagePresenter<IResourceDetailCommentListView> implements IListPresenter{
    /**
     * Without a resourceId, loadPage sends no request at all.
     */
    String resourceId;
    public CommentListPresenterImpl(IResourceDetailCommentListView view,String resourceId) {
        super(view);
        this.resourceId = resourceId;
    }

    @Override
    protected void loadPage(final int page) {

        if(resourceId!=null){
            // the server counts pages from 1
            ServiceFactory.getCommentService().getCommentList(resourceId,page+1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PageSubscriber<CommentListEntity>() {
                        @Override
                        protected void handleResult(CommentListEntity entity) {

                            Logger.debug("ResourceDetailCommentLi", "load comment " + page);
                            int num = entity.getNum();
                                // num is read as the total count across all pages: zero shows the
                                // no-more footer and delivers no list, and a negative num changes
                                // nothing in the view.
                                if (num ==0){//global count 0 , empty

                                    view.showNoMore();

                                } else if (num>0) {
                                    // More pages are offered only when the total exceeds 20 and
                                    // this page holds exactly 20 items. Example: num 45 arrives as
                                    // 20, 20, then 5 items, so the footer shows load-more twice
                                    // and no-more on the third page.
                                    if (num>20&&entity.getContent().size() == 20){

                                        Logger.debug("ResourceDetailCommentLi", "showLoadMore");
                                        view.showLoadMore();
                                    } else{

                                        Logger.debug("ResourceDetailCommentLi", "showNoMore");
                                        view.showNoMore();
                                    }

                                    // The count event is posted for every page with a positive
                                    // total, not only the first.
                                    RxBus.getInstance().post(new CommentCountEvent().init(num,resourceId));
                                    List<DisplayItem> list = new ArrayList<>();
                                    List<CommentListEntity.ReplyItemEntity> replyList = new ArrayList<>();

                                    for (CommentListEntity.CommentItemEntity itemEntity: entity.getContent()){
                                        list.add(itemEntity);
                                        // A comment whose reply list is non-null, even if empty,
                                        // gets a reply row right after it; a null reply list adds
                                        // no row.
                                        if (itemEntity.getReply()!= null){

                                            for (CommentListEntity.ReplyItemEntity replyItemEntity : itemEntity.getReply()){
                                                replyList.add(replyItemEntity);
                                            }
                                            CommentReplyEntity replyEntity = new CommentReplyEntity();
                                            // The row receives a copy because replyList is reused
                                            // for the next comment and cleared right after.
                                            replyEntity.setReplyItemEntityList(new ArrayList<>(replyList));
                                            list.add(replyEntity);
                                            replyList.clear();
                                        }
                                    }


                                    // Local page 0, which is server page 1, replaces the list;
                                    // later pages are appended.
                                    if (page == 0) {
                                        Logger.debug("ResourceDetailCommentLi", "refresh");
                                        view.refresh(list);
                                    } else {
                                        Logger.debug("ResourceDetailCommentLi", "loadMore");
                                        view.loadMore(list);
                                    }
                                }


                        }

                    }, errorAction);
        }
    }
}
