/*
 * Shows a mixed list of news and strategy items in a pull-to-refresh list and opens a tapped item
 * in a web view. Loading starts the first time the fragment becomes visible: onLazyLoadData calls
 * onRefresh, which asks the NewsHomePresenter for fresh data. The result comes back through
 * showNews, which replaces the adapter contents. The presenter is created in initViewAndData, so
 * that method must run before any refresh. Only a full refresh is handled here; there is no
 * load-more override.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.NewsHomeAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.NewsHomePresenter;
import com.sj4399.mcpetool.app.vp.view.INewsHomeView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.data.source.entities.StrategyItemEntity;
import com.sj4399.mcpetool.events.PathEvent;

import java.util.List;

public class NewsHomeFragment extends AbsRrefreshMoreFragment implements INewsHomeView {
    private static final String TAG = "NewsHomeFragment";

    private IListPresenter presenter;

    public static NewsHomeFragment getInstance() {
        return new NewsHomeFragment();
    }

    @Override
    public void initViewAndData(View view) {
        super.initViewAndData(view);
        // Passes this fragment to the presenter as its INewsHomeView.
        presenter = new NewsHomePresenter(this);

        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View itemView, Object item, int viewType, int dataPosition) {
                handleItemClick(itemView, (DisplayItem) item, viewType, dataPosition);
            }

            /**
             * 新闻&攻略列表的点击事件
             */
            public void handleItemClick(View itemView, DisplayItem item, int viewType, int dataPosition) {
                // The path event is posted on every tap, before the type check, so it fires even
                // for items that are neither strategy nor news.
                RxBus.getInstance().post(new PathEvent("4"));
                // Strategy items open the web view with 1 and news items with 0; any other
                // DisplayItem type opens nothing.
                if (item instanceof StrategyItemEntity) {
                    StrategyItemEntity entity = (StrategyItemEntity) item;
                    AppEventTracker.trackInformationStrategyView(getActivity());
                    AppNavigator.openNewsWebView(getActivity(), 1, entity);
                } else if (item instanceof NewsItemEntity) {
                    NewsItemEntity entity = (NewsItemEntity) item;
                    AppEventTracker.trackInformationNewsView(getActivity());
                    AppNavigator.openNewsWebView(getActivity(), 0, entity);
                }
            }
        });

        //列表不需要decoration.
        if (mItemDecoration != null) mRecyclerView.removeItemDecoration(mItemDecoration);
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new NewsHomeAdapter(mRecyclerView, getActivity());
    }

    @Override
    protected void onLazyLoadData() {
        //第一次可见时读取.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.loadNewData();
    }

    @Override
    public void onReloadData() {
        onRefresh();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void showNews(List<DisplayItem> data) {
        adapter.refresh(data);
    }
}
