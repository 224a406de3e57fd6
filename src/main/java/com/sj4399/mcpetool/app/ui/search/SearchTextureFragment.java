/*
 * Shows texture search results from SearchTexturePresenter, which feeds pages into refresh
 * (replace) or loadMore (append) on the inherited adapter. A row tap is routed by the entity's
 * runtime class: TexturePayEntity rows open the paid-texture detail screen, and all other rows
 * open the regular texture detail. It also answers true to hasGameVersionQuery. It redraws the
 * list whenever a TextureListChangedEvent arrives on RxBus.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.app.Activity;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.TextureListAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SearchTexturePresenter;
import com.sj4399.mcpetool.app.vp.view.ITextureListView;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.events.TextureListChangedEvent;

import rx.functions.Action1;

public class SearchTextureFragment extends BaseSearchFragment implements ITextureListView {

    public static SearchTextureFragment getInstance() {
        return new SearchTextureFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object data, int position, int type) {
                TextureEntity entity = (TextureEntity) data;
                // The check is against the subclass, so a TexturePayEntity never falls through to
                // the plain detail screen.
                if (entity instanceof TexturePayEntity) {
                    // mContext is cast to Activity here, so the fragment's context must be an
                    // Activity when a row is tapped, or the cast throws.
                    AppNavigator.openTexturePayDetail((Activity) mContext, entity.getId());
                } else {
                    AppNavigator.openTextureDetail((Activity) mContext, entity.getId());
                }
            }
        });
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new TextureListAdapter(mRecyclerView, mContext);
    }

    @Override
    public void refresh(TextureListEntity entities) {
        adapter.refresh(entities.getList());
    }

    @Override
    public void loadMore(TextureListEntity entities) {
        adapter.addAll(entities.getList());
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Redraws rows from the data the adapter already holds; no new query is sent.
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureListChangedEvent.class, new Action1<TextureListChangedEvent>() {
            @Override
            public void call(TextureListChangedEvent event) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected ISearchPresenter setPresenter() {
        return new SearchTexturePresenter(this);
    }

    @Override
    public boolean hasGameVersionQuery() {
        return true;
    }
}
