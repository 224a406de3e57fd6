/*
 * Shows a paged list of news items of one type, taken from the fragment arguments, and opens a
 * tapped item in a web view. initViewAndData reads the type, builds a NewsListPresenter for it and
 * starts the first load at once. The presenter's results come back through refresh, which replaces
 * the list, or loadMore, which appends to it. Pull-to-refresh and load-more map to loadNewData and
 * loadMoreData.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.NewsListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.INewsListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.NewsListPresenter;
import com.sj4399.mcpetool.app.vp.view.INewsListView;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.events.PathEvent;

import java.util.List;

public class NewsListFragment extends AbsRrefreshMoreFragment implements INewsListView {

    INewsListPresenter presenter;

    /**
     * Create instances through this factory: initViewAndData reads the type from the arguments,
     * and getArguments returns null on a fragment created without them.
     */
    public static NewsListFragment getInstance(int newsType) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle data = new Bundle();
        data.putInt("extra_news_type", newsType);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        int newsType = getArguments().getInt("extra_news_type");
        presenter = new NewsListPresenter(this, newsType);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View itemView, Object item, int viewType, int dataPosition) {
                // The cast assumes the adapter holds only NewsItemEntity items.
                handleItemClick(itemView, (NewsItemEntity) item, viewType, dataPosition);
            }

            public void handleItemClick(View itemView, NewsItemEntity entity, int viewType, int dataPosition) {
                RxBus.getInstance().post(new PathEvent("4"));
                // The news type itself is passed on as the web view's type argument.
                AppNavigator.openNewsWebView(getActivity(), newsType, entity);
            }
        });
        // Unlike NewsHomeFragment, data loads as soon as the view is set up rather than on first
        // visibility.
        onRefresh();
    }

    @Override
    public NewsListAdapter getListAdapter() {
        return new NewsListAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected boolean isNeedItemDecoration() {
        //列表不需要decoration.
        return false;
    }

    @Override
    public void onReloadData() {
        onRefresh();
    }

    @Override
    public void refresh(List<NewsItemEntity> data) {
        adapter.refresh(data);
    }

    @Override
    public void loadMore(List<NewsItemEntity> data) {
        adapter.addAll(data);
    }

    @Override
    public void onRefresh() {
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        presenter.loadMoreData();
    }
}
