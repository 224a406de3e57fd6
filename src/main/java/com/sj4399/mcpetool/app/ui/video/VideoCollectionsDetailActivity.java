/*
 * Shows the items of one video collection, identified by an id from the extras, as a single list
 * with no paging. Only VideoEntity rows respond to taps, opening video detail by id.
 * initViewAndData shows the loading state, turns off pull-to-refresh, wires up clicks and requests
 * the collection, which the presenter delivers through refresh. A CountHolder event on RxBus
 * recolors the toolbar and the status bar, using its count as the color.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StatusBarHelper;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VideoCollectionsDetailAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IResourceCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceCollectionsDetailPresenter2;
import com.sj4399.mcpetool.app.vp.view.IResourceCollectionsDetailView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.events.CountHolder;

import java.util.List;

import rx.functions.Action1;

/**
 * 视频专题详情
 */
public class VideoCollectionsDetailActivity extends BaseRefreshActivity<DisplayItem> implements IResourceCollectionsDetailView {

    private String mCollectionId;
    /**
     * Last color received from a CountHolder event; 0 until one arrives.
     */
    private int mColor = 0;
    IResourceCollectionsDetailPresenter mPresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Without the extra, mCollectionId stays null and is passed to the presenter unchanged.
        if (extras.containsKey("extra_map_collection_id")) {
            mCollectionId = extras.getString("extra_map_collection_id");
        }
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        mPresenter = new ResourceCollectionsDetailPresenter2(this);
        // The loading state is shown before the request at the end of this method, so the screen
        // does not sit empty while the presenter works.
        showLoading();
        // 禁止下拉刷新
        if (mRefreshLayout != null) {
            // Guarded because the inherited refresh layout may be null; onRefresh can still reload
            // the whole collection when called.
            mRefreshLayout.setEnabled(false);
        }

        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object item, int ic, int position) {
                DisplayItem displayItem = (DisplayItem) item;
                onDetailItemClick(view, displayItem, ic, position);
            }

            private void onDetailItemClick(View v, DisplayItem item, int ic, int position) {
                // Other DisplayItem types in the list ignore taps.
                if (item instanceof VideoEntity) {
                    VideoEntity videoEntity = (VideoEntity) item;
                    AppNavigator.openVideoDetailById(VideoCollectionsDetailActivity.this, videoEntity.getId());
                }
            }
        });
        mPresenter.loadResourceCollectionsDetail(mCollectionId);
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Added to rxSubscription together with the base class's subscriptions.
        rxSubscription.add(RxBus.getInstance().subscribeAction(CountHolder.class, new Action1() {
            @Override
            public void call(Object o) {
                onThemeColorChanged((CountHolder) o);
            }

            private void onThemeColorChanged(CountHolder count) {
                // The count is used directly as an ARGB color int for both the toolbar and the
                // status bar.
                mColor = count.getCount();
                mToolbar.setBackgroundColor(mColor);
                StatusBarHelper.setStatusBarColor(VideoCollectionsDetailActivity.this, mColor);
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter<DisplayItem> getListAdapter() {
        return new VideoCollectionsDetailAdapter(mRecyclerView, this);
    }

    @Override
    public void onRefresh() {
        mPresenter.loadResourceCollectionsDetail(mCollectionId);
    }

    /**
     * Left empty because the collection arrives in one piece, with nothing to page.
     */
    @Override
    public void onLoadmore() {

    }

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_back);
    }

    @Override
    public void refresh(List<DisplayItem> displayItemList) {
        // Replaces the whole list with every item of the collection.
        mPullRecyclerAdapter.refresh(displayItemList);
    }

    @Override
    public void loadMore(List<DisplayItem> list) {

    }
}
