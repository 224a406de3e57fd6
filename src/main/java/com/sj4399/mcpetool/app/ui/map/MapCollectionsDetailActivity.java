/*
 * Shows the items of one map collection, chosen by an id passed in the launch extras, and opens a
 * map's detail page when a map row is tapped. Loading starts once, when the view is set up, by
 * sending one empty signal from an IO thread back to the main thread, which then asks the
 * presenter for the collection. Pull-to-refresh is switched off and paging does nothing, so the
 * list only changes through refresh. Colour events from the shared bus retint the toolbar and
 * status bar.
 */
package com.sj4399.mcpetool.app.ui.map;

import android.os.Bundle;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StatusBarHelper;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.MapCollectionsDetailAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IResourceCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ResourceCollectionsDetailPresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceCollectionsDetailView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.events.CountHolder;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MapCollectionsDetailActivity extends BaseRefreshActivity<DisplayItem> implements IResourceCollectionsDetailView {
    /**
     * Stays null when the extras lack the id key, and that null is what the presenter is then
     * asked to load.
     */
    private String mCollectionId;

    IResourceCollectionsDetailPresenter mPresenter;

    /**
     * Last colour received from a CountHolder event; it starts at 0 until an event arrives.
     */
    private int mColor = 0;

    @Override
    protected void initToolBar() {
        setTitle(R.string.title_back);
    }

    @Override
    public BasePullComplexRecyclerAdapter<DisplayItem> getListAdapter() {
        return new MapCollectionsDetailAdapter(mRecyclerView, this);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras.containsKey("extra_map_collection_id")) {
            mCollectionId = extras.getString("extra_map_collection_id");
        }
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(CountHolder.class, new Action1<CountHolder>() {
                    @Override
                    public void call(CountHolder countHolder) {
                        onColorChanged(countHolder);
                    }
                })
        );
    }

    private void onColorChanged(CountHolder countHolder) {
        // The event's count is used directly as the colour value for both the toolbar and the
        // status bar.
        this.mColor = countHolder.getCount();
        this.mToolbar.setBackgroundColor(mColor);
        StatusBarHelper.setStatusBarColor(this, mColor);
    }

    @Override
    public void onRefresh() {
        // Each refresh reloads the whole collection by id, because the detail has no paging.
        mPresenter.loadResourceCollectionsDetail(mCollectionId);
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        mPresenter = new ResourceCollectionsDetailPresenter(this);
        this.showLoading();
        // The source emits a single null value and completes, and it does nothing else, so it
        // serves only to move the load to the main thread.
        Observable<Void> ob = Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        });
        // The source runs on an IO thread and its callbacks are delivered on the main thread, so
        // the presenter is always called from the UI thread.
        ob.subscribeOn(Schedulers.io())//调度线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error takes the same path as a normal signal, so the collection is
                        // still requested once.
                        mPresenter.loadResourceCollectionsDetail(mCollectionId);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        mPresenter.loadResourceCollectionsDetail(mCollectionId);
                    }
                });
        // Turns off pull-to-refresh, since the whole collection arrives in one load.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnabled(false);
        }

        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<DisplayItem>() {
            @Override
            public void onMultiItemClick(View convertView, DisplayItem displayItem, int position, int viewType) {
                openMapItem(convertView, displayItem, position, viewType);
            }

            private void openMapItem(View v, DisplayItem displayItem, int position, int viewType) {
                // Only map rows navigate; other DisplayItem kinds in the list ignore taps.
                if (displayItem instanceof MapEntity) {
                    AppNavigator.openMapDetail(MapCollectionsDetailActivity.this, ((MapEntity) displayItem).getId());
                }
            }
        });
    }

    @Override
    public void refresh(List<DisplayItem> data) {
        // Replaces every row with the full collection.
        this.mPullRecyclerAdapter.refresh(data);
    }

    @Override
    public void loadMore(List<DisplayItem> data) {

    }
}
