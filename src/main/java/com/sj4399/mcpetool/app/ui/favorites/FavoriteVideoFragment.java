/*
 * Lists the user's favorite videos, with data coming from a FavoriteVideoPresenter that reports
 * back through refresh and loadMore. The adapter, the presenter field and the subscription set all
 * come from FavoriteBaseFragment. The list loads on the first lazy load and again whenever a
 * FavoriteVideoRefreshEvent arrives on the RxBus. Tapping an item opens its video detail unless
 * its status is "2".
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteVideoAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.FavoriteVideoPresenter;
import com.sj4399.mcpetool.app.vp.view.IFavoriteBaseView;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;
import com.sj4399.mcpetool.events.FavoriteVideoRefreshEvent;

import rx.functions.Action1;

/**
 * <p>Title: FavoriteVideoFragment </p>
 * <p>Description: 收藏的视频界面 </p>
 */
public class FavoriteVideoFragment extends FavoriteBaseFragment implements IFavoriteBaseView<VideoListEntity> {

    public static FavoriteVideoFragment getInstance() {
        return new FavoriteVideoFragment();
    }

    @Override
    protected void initViewAndData(View root) {
        super.initViewAndData(root);
        // The click listener below uses adapter without creating it, so super.initViewAndData must
        // run first and leave adapter set.
        presenter = new FavoriteVideoPresenter(this);
        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                VideoEntity itemData = (VideoEntity) data;
                // Calling equals on the literal keeps a null status from throwing, and a null
                // status counts as openable.
                if (!"2".equals(itemData.getStatus())) {//状态为"2"的视频不可打开
                    AppNavigator.openVideoDetailById(getActivity(), (itemData).getId());
                }
            }
        });
    }

    @Override
    public void setFavoriteStatus() {

    }

    @Override
    protected void onLazyLoadData() {
        onRefresh();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // This subscription goes into the shared rxSubscription, next to whatever super.initRxBus
        // registered.
        rxSubscription.add(RxBus.getInstance().subscribeAction(FavoriteVideoRefreshEvent.class, new Action1<FavoriteVideoRefreshEvent>() {
            @Override
            public void call(FavoriteVideoRefreshEvent event) {
                onRefresh();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new FavoriteVideoAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(VideoListEntity videoListEntity) {
        // refresh replaces the adapter's items with the new page, while loadMore below appends the
        // next page after the current ones.
        adapter.refresh(videoListEntity.getList());
    }

    @Override
    public void loadMore(VideoListEntity videoListEntity) {
        adapter.addAll(videoListEntity.getList());
    }
}
