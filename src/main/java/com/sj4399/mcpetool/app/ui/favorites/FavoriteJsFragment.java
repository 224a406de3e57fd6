/*
 * Lists the user's favorite JS entries. After the base setup it creates its presenter, opens an
 * entry's detail page on tap, and loads the first page lazily. It listens on the RxBus: an update
 * event only redraws the rows, while a favorite event reloads the list from the first page. The
 * presenter returns pages through refresh, which replaces the list, and loadMore, which appends.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.ui.adapter.FavoriteJsAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.FavoriteJsPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IFavoriteJsView;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.events.FavoriteJsEvent;
import com.sj4399.mcpetool.events.JsUpdateEvent;

import rx.functions.Action1;

public class FavoriteJsFragment extends FavoriteBaseFragment implements IFavoriteJsView {

    public FavoriteJsFragment() {
    }

    static public FavoriteJsFragment getInstance() {
        return new FavoriteJsFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        // Created after super so the base setup is done first, and before any load, since
        // onRefresh uses it.
        presenter = new FavoriteJsPresenterImpl(this);

        adapter.setOnItemClickListener(new BaseSimpleRecyclerAdapter.OnItemClickListener<JsNormalEntity>() {
            @Override
            public void onItemClick(View itemView, JsNormalEntity data, int position) {
                // Entries with status "2" do not open; any other status, including null, opens the
                // detail page by id.
                if (!"2".equals(data.getStatus())) {
                    AppNavigator.openJsDetail(getActivity(), data.getId());
                }
            }
        });
    }

    @Override
    protected void onLazyLoadData() {
        // The first load waits until the fragment is lazily loaded rather than happening at view
        // creation.
        onRefresh();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();

        rxSubscription.add(RxBus.getInstance().subscribeAction(JsUpdateEvent.class, new Action1<JsUpdateEvent>() {
            @Override
            public void call(JsUpdateEvent updateEvent) {
                onEvent(updateEvent);
            }

            private void onEvent(JsUpdateEvent updateEvent) {
                // Only redraws the existing rows; no new request is made.
                adapter.notifyDataSetChanged();
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(FavoriteJsEvent.class, new Action1<FavoriteJsEvent>() {
            @Override
            public void call(FavoriteJsEvent eventCollect) {
                onEvent(eventCollect);
            }

            private void onEvent(FavoriteJsEvent eventCollect) {
                Logger.debug("FavoriteJsFragment", "FavoriteJsEvent");
                // A favorite change reloads from the first page, which drops any pages appended so
                // far.
                onRefresh();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new FavoriteJsAdapter(mRecyclerView, getActivity());
    }

    @Override
    public void refresh(JsListEntity data) {
        // Replaces the adapter content with this page's list.
        adapter.refresh(data.getList());
    }

    @Override
    public void loadMore(JsListEntity data) {
        // Appends the next page's list to what is already shown.
        adapter.addAll(data.getList());
    }

    @Override
    public void setFavoriteStatus() {

    }

}
