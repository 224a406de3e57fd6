package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.ITopicListPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.TopicListHeaderEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadGroups;
import com.sj4399.mcpetool.data.source.entities.forum.ThreadList;
import com.sj4399.mcpetool.events.QueryEvent;
import com.sj4399.mcpetool.events.RangeHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ResourceHomePresenter extends ListPagePresenter<IResourceHomeView> implements ITopicListPresenter {
    private String forumId;
    private String orderBy;

    public ResourceHomePresenter(IResourceHomeView view, String forumId, String orderBy) {
        super(view);
        this.forumId = forumId;
        this.orderBy = orderBy;
    }

    @Override
    protected void loadPage(final int page) {
        ServiceFactory.getForumService().getTopicList(forumId, String.valueOf(page + 1), orderBy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PageSubscriber<ForumResponse<ThreadList>>() {
                    @Override
                    protected void handleResult(ForumResponse<ThreadList> response) {
                        if (response.getCode()==100) {
                            List<DisplayItem> list = new ArrayList<>();
                            ThreadList threadList = response.getData();
                            ThreadGroups threadGroups = threadList.getThreadList();
                            if (threadList.getCurrentPage()==1) {
                                TopicListHeaderEntity topicListHeaderEntity = new TopicListHeaderEntity();
                                topicListHeaderEntity.setTopList(threadGroups.getTop());
                                list.add(topicListHeaderEntity); //第一页时添加置顶帖子列表
                            }
                            list.addAll(threadGroups.getNormal()); //Normal帖子普通帖子列表
                            if (threadList.getCurrentPage() >= threadList.getTotalPage()) {
                                view.showNoMore();
                                Logger.debug("TopListPresenterImpl", "showNoMore");
                            } else {
                                Logger.debug("TopListPresenterImpl", "showLoadMore");
                                view.showLoadMore();
                            }
                            if (threadList.getCurrentPage()==1) {
                                Logger.debug("TopListPresenterImpl", "refresh");
                                view.refresh(list);
                                //发送tagInfo中的帖子总数
                                TagEntity entity=threadList.getTagInfo();
                                RxBus.getInstance().post(new QueryEvent().setQuery(entity.getNumThreadTotal()));

                            } else {
                                Logger.debug("TopListPresenterImpl", "loadMore");
                                view.loadMore(list);
                            }



                        }
                    }
                }, errorAction);
    }

    @Override
    public void syncNoticeCount() {
        Observable.zip(ServiceFactory.getMcMessageService().getNoticeTips(),
                ServiceFactory.getForumService().getNoticeBBS(),
                new Func2<BaseResponse<McMessageTipEntity>, ForumResponse<MessageCount>, Integer>() {
                    @Override
                    public Integer call(BaseResponse<McMessageTipEntity> baseResponse, ForumResponse<MessageCount> mcPneumaResponse) {
                        return sumCounts(baseResponse, mcPneumaResponse);
                    }

                    public Integer sumCounts(BaseResponse<McMessageTipEntity> b, ForumResponse<MessageCount> i) {
                        int bCount = b.getCode() == 10000 ? b.getData().getAmount() : 0;
                        int iCount = i.getCode() == 100 ? i.getData().getCommentTotal() : 0;
                        return bCount + iCount;
                    }
                }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                               @Override
                               public void call(Integer integer) {
                                   postCount(integer);
                               }

                               public void postCount(Integer count) {
                                   RxBus.getInstance().post(new RangeHolder()
                                           .setRange("000", count, 0));
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   handleError(throwable);
                               }

                               public void handleError(Throwable e) {
                               }
                           }

                );
    }
}
