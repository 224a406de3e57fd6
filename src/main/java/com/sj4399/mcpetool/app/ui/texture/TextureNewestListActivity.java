/*
 * Newest-texture list screen: onRefresh asks the presenter for new data and onLoadmore asks for
 * more, while refresh replaces the adapter's rows and loadMore appends to them. The refresh layout
 * is disabled, and the first page is requested by the onRefresh call at the end of
 * initViewAndData. Clicks open the pay or regular detail screen, and a TextureUsedEvent redraws
 * every row.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TextureListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.TextureNewestListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ITextureNewestListView;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.events.TextureUsedEvent;

import java.util.List;

import rx.functions.Action1;

public class TextureNewestListActivity
        extends BaseRefreshActivity<TextureEntity> implements ITextureNewestListView {

    /**
     * Assigned in initViewAndData; onRefresh and onLoadmore dereference it, so neither may run
     * before that.
     */
    IListPresenter mPresenter;

    @Override
    public BasePullComplexRecyclerAdapter<TextureEntity>
    getListAdapter() {
        return new TextureListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.title_texture_newest));
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        mPresenter = new TextureNewestListPresenterImpl(this);
        mRefreshLayout.setEnabled(false);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View convertView, Object data, int tag, int position) {
                // The cast assumes every item is a TextureEntity; any other type throws
                // ClassCastException.
                openTextureDetail(convertView, (TextureEntity) data, tag, position);

            }

            public void openTextureDetail(View convertView, TextureEntity data, int tag, int position) {
                if (data instanceof TexturePayEntity) {
                    AppNavigator.openTexturePayDetail(TextureNewestListActivity.this, data.getId());

                } else {
                    AppNavigator.openTextureDetail(TextureNewestListActivity.this, data.getId());

                }
            }
        });
        // Must stay after mPresenter is assigned above, because onRefresh calls loadNewData on it.
        onRefresh();
    }

    @Override
    public void refresh(List<TextureEntity> dataList) {
        mPullRecyclerAdapter.refresh(dataList);
    }

    @Override
    public void loadMore(List<TextureEntity> dataList) {
        mPullRecyclerAdapter.addAll(dataList);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    /**
     * 订阅事件
     */
    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureUsedEvent.class,
                new Action1<TextureUsedEvent>() {
                    @Override
                    public void call(TextureUsedEvent event) {
                        Logger.debug("JsNewestListActivity", "JsUsedEvent");
                        // Every row is rebound; the event's fields are not read.
                        mPullRecyclerAdapter.notifyDataSetChanged();
                    }
                }));
    }
}
