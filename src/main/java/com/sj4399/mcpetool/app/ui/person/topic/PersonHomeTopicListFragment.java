/*
 * Shows one user's topics in a pull-to-refresh list. The fragment reads the user id from its
 * arguments and builds a TopicListPresenterImpl around itself and that id. The presenter sends
 * pages back through refresh, which replaces the adapter contents, and loadMore, which appends to
 * them. Pull-to-refresh, load-more, the lazy first display and every TopicListUpdateEvent on the
 * RxBus all end in the presenter's loadNewData or loadMoreData. Tapping a row opens the details of
 * that TopicDetailSub.
 */
package com.sj4399.mcpetool.app.ui.person.topic;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.ui.adapter.PersonTopicListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ITopicListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.TopicListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ITopicListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import com.sj4399.mcpetool.events.TopicListUpdateEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 描述：个人主页的帖子列表
 */
public class PersonHomeTopicListFragment extends AbsRrefreshMoreFragment implements ITopicListView {

    /**
     * Created in initViewAndData and null before then, which is why the bus handler checks it.
     */
    protected ITopicListPresenter mPresenter;

    protected String mUserId = null;

    /**
     * The key "extra_user_id" must match the one read in initViewAndData; uid may be null and is
     * stored as given.
     */
    public static PersonHomeTopicListFragment getInstance(final String uid) {
        PersonHomeTopicListFragment fragment = new PersonHomeTopicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_user_id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override protected void initViewAndData(View v) {
        super.initViewAndData(v);
        // Relies on arguments set by getInstance; a fragment built with the plain constructor has
        // none, and this line throws NullPointerException.
        mUserId = getArguments().getString("extra_user_id");
        mPresenter = new TopicListPresenterImpl(this, mUserId);
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override public void onItemClick(View view, Object itemObject, int position) {
                // The cast assumes every item the adapter reports is a TopicDetailSub.
                TopicDetailSub topicDetailSub = (TopicDetailSub) itemObject;
                AppNavigator.openTopicDetails(getActivity(), topicDetailSub.getTagId(), topicDetailSub.getTid());
            }
        });

        // Top padding is 10dp converted to pixels, for example 30px at density 3, while the bottom
        // value of 45 is raw pixels.
        int mPaddingDp = DensityUtils.dp2px(getActivity(), 10.0F);
        mRecyclerView.setPadding(0, mPaddingDp, 0, 45);

    }

    @Override public BasePullComplexRecyclerAdapter getListAdapter() {
        return new PersonTopicListAdapter(mRecyclerView, this.getActivity());
    }

    @Override protected boolean isNeedItemDecoration() {
        return true;
    }

    @Override protected boolean isBindRxBus() {
        return true;
    }

    @Override protected void initRxBus() {
        // Any TopicListUpdateEvent reloads the first page, whatever the event carries.
        super.initRxBus();
        // 收到帖子列表更新事件时重新加载
        rxSubscription.add(RxBus.getInstance().subscribeAction(TopicListUpdateEvent.class, new Action1<TopicListUpdateEvent>() {
            @Override public void call(TopicListUpdateEvent event) {
                onRefreshEvent(event);
            }

            public void onRefreshEvent(TopicListUpdateEvent event) {
                // An event can arrive before initViewAndData has created the presenter; it is then
                // ignored.
                if (mPresenter != null) {
                    mPresenter.loadNewData();
                }
            }

        }));
    }

    @Override public void refresh(List<DisplayItem> list) {
        adapter.refresh(list);
    }

    @Override public void loadMore(List<DisplayItem> list) {
        adapter.addAll(list);
    }

    @Override public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    /**
     * The first page is requested only when the base class decides the fragment is lazily shown.
     */
    @Override protected void onLazyLoadData() {
        Logger.debug("PersonHomeTopicListFragment", "onLazyLoadData");
        this.onRefresh();
    }
}
