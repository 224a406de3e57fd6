/*
 * Lists favorite skins. After the base setup it creates its presenter, opens a skin's detail page
 * on tap, and loads the first page lazily. On the RxBus, a skin update event only redraws the
 * rows, while a favorite event reloads from the first page. The presenter returns pages through
 * refresh, which replaces the list, and loadMore, which appends.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteSkinAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.FavoriteSkinPresenter;
import com.sj4399.mcpetool.app.vp.view.IFavoriteSkinView;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;
import com.sj4399.mcpetool.events.FavoriteSkinEvent;
import com.sj4399.mcpetool.events.SkinUpdateEvent;

import rx.functions.Action1;

public class FavoriteSkinFragment extends FavoriteBaseFragment implements IFavoriteSkinView{
    public FavoriteSkinFragment() {
    }

    static public FavoriteSkinFragment getInstance() {
        return new FavoriteSkinFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Assigned after super and before any load, since onRefresh and onLoadmore call it without
        // a null check.
        presenter = new FavoriteSkinPresenter(this);

        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener<SkinEntity>() {
            @Override
            public void onItemClick(View itemView, SkinEntity data, int position) {
                // Taps on entries with status "2" are ignored; any other status, including null,
                // opens the skin detail by id.
                if (!"2".equals(data.getStatus())) {
                    AppNavigator.openSkinDetail(getActivity(), data.getId());
                }
            }
        });
    }

    @Override
    protected void onLazyLoadData() {
        // The first page is requested only when the fragment is lazily loaded, not at view
        // creation.
        onRefresh();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();

        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinUpdateEvent.class, new Action1<SkinUpdateEvent>() {
            @Override
            public void call(SkinUpdateEvent updateEvent) {
                onEvent(updateEvent);
            }

            private void onEvent(SkinUpdateEvent updateEvent) {
                // Redraws the current rows only; the data is not fetched again.
                adapter.notifyDataSetChanged();
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(FavoriteSkinEvent.class, new Action1<FavoriteSkinEvent>() {
            @Override
            public void call(FavoriteSkinEvent eventCollect) {
                onEvent(eventCollect);
            }

            private void onEvent(FavoriteSkinEvent eventCollect) {
                Logger.debug("FavoriteSkinFragment", "FavoriteSkinEvent");
                // A favorite change reloads from the first page, which drops any appended pages.
                onRefresh();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new FavoriteSkinAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(SkinListEntity data) {
        // Replaces the adapter content with the page's skin list.
        adapter.refresh(data.getList());
    }

    @Override
    public void loadMore(SkinListEntity data) {
        // Appends the next page's skin list to the rows already shown.
        adapter.addAll(data.getList());
    }

    @Override
    public void setFavoriteStatus() {

    }
}
