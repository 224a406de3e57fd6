/*
 * Shared list logic for the decoration and cover shop tabs. presenter and mAssetShopAdapter are
 * not assigned here and must be set before use. Pull-to-refresh and load-more call the presenter,
 * and its results come back through refresh and loadMore, which store them in list as well as in
 * the adapter. A ShopEvent from the preview screen updates item statuses in list and redraws the
 * whole adapter.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;

import com.sj4399.comm.library.recycler.decorations.FlexibleDividerDecoration;
import com.sj4399.comm.library.recycler.decorations.HorizontalDividerItemDecoration;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.app.ui.adapter.AssetShopBaseAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.vp.presenter.IAssetShopPresenter;
import com.sj4399.mcpetool.app.vp.view.IAssetShopView;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.events.ShopEvent;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 虚拟装扮与封面兑换中心的基类，提供统一接口
 */
public abstract class AssetShopBaseFragment extends AbsRrefreshMoreFragment implements IAssetShopView {
    /**
     * Mirrors the adapter's items so the ShopEvent handler can walk and update them.
     */
    protected List<DisplayItem> list = new ArrayList<>();

    protected IAssetShopPresenter presenter;

    protected AssetShopBaseAdapter mAssetShopAdapter;

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);

        // mAssetShopAdapter must be set before this runs and must implement all three provider
        // interfaces, because it is cast to each one to build the dividers.
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .paintProvider((FlexibleDividerDecoration.PaintProvider) mAssetShopAdapter)
                        .visibilityProvider((FlexibleDividerDecoration.VisibilityProvider) mAssetShopAdapter)
                        .marginProvider((HorizontalDividerItemDecoration.MarginProvider) mAssetShopAdapter)
                        .build());
    }

    @Override
    public void refresh(List<DisplayItem> data) {
        // refresh replaces the list reference and loadMore appends to it, which keeps list in step
        // with the adapter.
        this.list = data;
        adapter.refresh(data);
    }

    @Override
    public void loadMore(List<DisplayItem> data) {
        list.addAll(data);
        adapter.addAll(data);
    }

    /**
     * Called by AssetShopActivity on a ShopExchangeEvent; it does nothing while presenter is
     * unset.
     */
    public void refreshView() {
        if (presenter != null) {
            presenter.loadNewData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        presenter.loadMoreData();
    }

    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(ShopEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                updateItemStatus((ShopEvent) o);
            }

            void updateItemStatus(ShopEvent event) {
                for (DisplayItem item : list) {
                    if (item instanceof AssetShopEntity) {
                        AssetShopEntity entity = ((AssetShopEntity) item);
                        // The matching item takes the event's status, and any other item at 2
                        // drops to 1. For example, if A is in use and B is exchanged, using B
                        // leaves B at 2 and A at 1.
                        if (entity.getId() == event.getShop().getId()) {
                            entity.setStatus(event.getShop().getStatus());
                        } else if (entity.getStatus() == 2) {
                            entity.setStatus(1);
                        }
                    }
                }
                adapter.refresh(list);
            }
        }));
    }
}
