/*
 * Shows the skins inside one collection as a single list with no paging and no pull-down refresh;
 * the collection id comes from the launching extras. getBundleExtras stores that id, and
 * initViewAndData passes it to the presenter, which answers through refresh. loadMore and
 * onLoadmore do nothing because the whole collection arrives in one response. Two bus
 * subscriptions keep the screen current: a skin-used event redraws the rows, and a CountHolder
 * event recolors the toolbar and status bar.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StatusBarHelper;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.SkinCollectionsDetailAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISkinCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinCollectionsDetailView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.events.CountHolder;
import com.sj4399.mcpetool.events.SkinUsedEvent;

import java.util.List;

import rx.functions.Action1;

/**
 * 皮肤合集
 */

public class SkinCollectionsDetailActivity extends BaseRefreshActivity<DisplayItem> implements ISkinCollectionsDetailView {


    ISkinCollectionsDetailPresenter mPresenter;
    private String mCollectionId;

    /**
     * Holds the last color applied from a CountHolder event and stays 0 until the first event
     * arrives.
     */
    private int mColor = 0;
    @Override
    protected void getBundleExtras(Bundle extras) {

        // If the key is absent, mCollectionId stays null and the presenter receives that null.
        if (extras.containsKey("extra_skin_collection_id"))
            mCollectionId = extras.getString("extra_skin_collection_id");
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Both subscriptions go into rxSubscription, so they share whatever lifetime the base
        // activity gives that container.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinUsedEvent.class, new Action1<SkinUsedEvent>() {
            @Override
            public void call(SkinUsedEvent skinUsedEvent) {
                refreshList(skinUsedEvent);
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(CountHolder.class, new Action1<CountHolder>() {
            @Override
            public void call(CountHolder eventColor) {
                applyThemeColor(eventColor);
            }
        }));
    }
    private void applyThemeColor(CountHolder eventColor) {
        // The event's count is used directly as a color int for both the toolbar and the status
        // bar.
        mColor = eventColor.getCount();
        mToolbar.setBackgroundColor(mColor);
        StatusBarHelper.setStatusBarColor(this, mColor);
    }
    private void refreshList(SkinUsedEvent skinUsedEvent) {
        // The event's contents are ignored; redrawing every row lets the item views re-evaluate
        // their state after a skin is applied.
        mPullRecyclerAdapter.notifyDataSetChanged();
    }
    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // Turns off the swipe gesture, so onRefresh runs only when something else calls it; the
        // null check covers layouts that have no refresh view.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }
        mPresenter = new SkinCollectionsDetailPresenter(this);
        mPresenter.loadSkinCollectionsDetail(mCollectionId);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object o, int i, int i1) {
                openSkinDetail(view, (DisplayItem) o, i, i1);
            }

            public void openSkinDetail(View view, DisplayItem entity, int groupPosition, int childPosition) {
                // Tapped items of any other DisplayItem type are ignored; only a SkinEntity
                // supplies an id to open.
                if (entity instanceof SkinEntity) {
                    AppNavigator.openSkinDetail(SkinCollectionsDetailActivity.this, ((SkinEntity) entity).getId());
                }
            }
        });
    }

    @Override
    public BasePullComplexRecyclerAdapter<DisplayItem> getListAdapter() {
        return new SkinCollectionsDetailAdapter(mRecyclerView, SkinCollectionsDetailActivity.this);
    }

    @Override
    protected void initToolBar() {
        this.setTitle(ResourceUtils.getString(R.string.title_back));
    }

    @Override
    public void onRefresh() {
        mPresenter.loadSkinCollectionsDetail(mCollectionId);
    }

    @Override
    public void onLoadmore() {
    }


    @Override
    public void refresh(List<DisplayItem> dataList) {
        //刷新
        mPullRecyclerAdapter.refresh(dataList);
    }

    @Override
    public void loadMore(List<DisplayItem> dataList) {
        // 不做处理
    }

}
