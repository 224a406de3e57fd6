/*
 * Shows a paged list of topics for one tag and kind. getInstance stores both ids in the fragment
 * arguments, and initViewAndData reads them back to build the presenter. Pull-to-refresh,
 * load-more and the lazy first load all go through the presenter, which answers through refresh
 * (replace the items) or loadMore (append them). RxBus events redraw the list, reload it, or
 * scroll it to the top.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.app.ui.adapter.TopicListAdapter;
import com.sj4399.mcpetool.app.ui.adapter.TopicTopAdater;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ITopicListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceHomePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceHomeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.events.TopicDataChangedEvent;
import com.sj4399.mcpetool.events.ScrollToTopEvent;
import com.sj4399.mcpetool.events.TopicRefreshEvent;

import java.util.List;

import rx.Observer;
import rx.functions.Action1;

public class TopicListFragment extends AbsRrefreshMoreFragment implements IResourceHomeView {
    ITopicListPresenter mPresenter;
    private boolean isExpand;
    private String mTagId;
    private String mKindId;
    private LinearListView mHeadListView;
    private TopicTopAdater mHeadTopAdater;
    private List<TopicDetailSub> mHeadTopicList;
    private static final int LIMIT_SIZE = 2;

    /**
     * The argument keys are the same strings the activity reads from its extras. Arguments outlive
     * fragment recreation, so the ids are read back from them rather than held in fields here.
     */
    public static TopicListFragment getInstance(String tagId, String KindId) {
        TopicListFragment fragment = new TopicListFragment();
        Bundle args = new Bundle();
        args.putString("extra_forum_tag_id", tagId);
        args.putString("extra_forum_kind_id", KindId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        //获取传入的id
        mTagId = getArguments().getString("extra_forum_tag_id", "");
        mKindId = getArguments().getString("extra_forum_kind_id", "");
        // The presenter gets this fragment as its view, so its results come back through refresh
        // and loadMore below.
        mPresenter = new ResourceHomePresenter(this, mTagId, mKindId);
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // Only TopicDetailSub items open a detail page; any other DisplayItem in the list
                // ignores clicks.
                if (data instanceof TopicDetailSub) {
                    AppNavigator.openTopicDetails(getActivity(), mTagId, ((TopicDetailSub) data).getTid());
                }
            }
        });
        mPresenter.syncNoticeCount();
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // Each call builds a new TopicListAdapter bound to this fragment's RecyclerView.
        return new TopicListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribe(TopicDataChangedEvent.class, new Observer() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                onAdapterDataChanged((TopicDataChangedEvent) o);
            }

            private void onAdapterDataChanged(TopicDataChangedEvent event) {
                // Redraws the current items without asking the presenter for new data.
                adapter.notifyDataSetChanged();
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(TopicRefreshEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handleRefreshEvent((TopicRefreshEvent) o);
            }

            private void handleRefreshEvent(TopicRefreshEvent event) {
                // A TopicRefreshEvent reloads exactly as a pull-to-refresh does.
                onRefresh();
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ScrollToTopEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                scrollToTop((ScrollToTopEvent) o);
            }

            private void scrollToTop(ScrollToTopEvent event) {
                // Every subscribed TopicListFragment receives the global event, so each one
                // scrolls its own list.
                mRecyclerView.smoothScrollToPosition(0);
            }
        }));
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }


    @Override
    public void refresh(List<DisplayItem> list) {
        // Replaces all current items; loadMore below appends instead, keeping the earlier pages.
        adapter.refresh(list);
    }

    @Override
    public void loadMore(List<DisplayItem> list) {
        adapter.addAll(list);
    }

    @Override
    protected void onLazyLoadData() {
        // The first load is deferred to the lazy-load hook and uses the same path as a refresh.
        onRefresh();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return true;
    }
}
