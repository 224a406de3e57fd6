/*
 * Search results list for news in one column, built on BaseSearchFragment with a NewsListAdapter.
 * getInstance stores the column id in the arguments bundle. initViewAndData reads it back, creates
 * the SearchNewsPresenter itself, and derives the list type passed to the news web view on a row
 * click. refresh and loadMore replace or extend the adapter's items directly from the given list.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.NewsListAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchNewsPresenter;
import com.sj4399.mcpetool.app.vp.view.INewsListView;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;
import com.sj4399.mcpetool.events.PathEvent;

import java.util.List;

/**
 * 搜索资讯页面
 */
public class SearchNewsFragment extends BaseSearchFragment implements INewsListView {
    private int type;

    public static SearchNewsFragment getInstance(int columnId) {
        SearchNewsFragment view = new SearchNewsFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in arguments, rather than in a field, lets a recreated instance read it
        // again.
        bundle.putInt("extra_news_type", columnId);
        view.setArguments(bundle);
        return view;
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        Bundle bundle = getArguments();
        // Requires an instance made by getInstance; otherwise getArguments returns null and this
        // line throws.
        type = bundle.getInt("extra_news_type");
        // The presenter is assigned here because setPresenter returns null; it needs the column
        // id, which is only known at this point.
        mPresenter = new SearchNewsPresenter(this, type);
        final int listType;
        // Example: column 5 gives list type 0, and any other column gives 1.
        listType = type == 5 ? 0 : 1;
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<NewsItemEntity>() {
            @Override
            public void onMultiItemClick(View view, NewsItemEntity entity, int i, int i1) {
                openNewsDetail(view, entity, i, i1);
            }

            private void openNewsDetail(View view, NewsItemEntity entity, int i, int i1) {
                // The PathEvent is posted before navigation, so subscribers receive it before the
                // web view opens.
                RxBus.getInstance().post(new PathEvent("4"));
                AppNavigator.openNewsWebView(getActivity(), listType, entity);
            }
        });
    }


    @Override
    protected ISearchPresenter setPresenter() {
        return null;
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new NewsListAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(List<NewsItemEntity> newsItemEntities) {
        adapter.refresh(newsItemEntities);
    }

    @Override
    public void loadMore(List<NewsItemEntity> newsItemEntities) {
        adapter.addAll(newsItemEntities);
    }

}
