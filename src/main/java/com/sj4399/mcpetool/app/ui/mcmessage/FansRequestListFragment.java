/*
 * Shows a pull-to-refresh list of fan requests, loaded by a presenter that calls back with refresh
 * for a first page and loadMore for later pages. Tapping the add button sends a follow for certain
 * statuses, tapping elsewhere opens the user's home page, and a long press asks before deleting
 * the request. A successful follow, a pull-down and any UrlEvent on the bus all reload the first
 * page.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.support.v4.app.Fragment;
import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.FansRequestListAdapter;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IFansRequestListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FansRequestListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IFansRequestListView;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity;
import com.sj4399.mcpetool.events.UrlEvent;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.List;

import rx.functions.Action1;

public class FansRequestListFragment extends AbsRrefreshMoreFragment implements IFansRequestListView{

    private IFansRequestListPresenter presenter;

    /**
     * Supplies the list adapter to the base fragment; a new instance is returned on each call.
     */
    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        return new FansRequestListAdapter(mRecyclerView, getActivity());
    }

    public static Fragment getInstance() {
        return new FansRequestListFragment();
    }

    @Override
    protected void initViewAndData(View rootView) {
        super.initViewAndData(rootView);
        // The presenter's first load starts before the click listeners are set; its results arrive
        // later through refresh.
        presenter = new FansRequestListPresenterImpl(this);
        presenter.loadNewData();
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View v, Object item, int position, int viewType) {
                Logger.debug("FansRequestListFragment","FansRequestListFragment");
                final FansRequestEntity entity=(FansRequestEntity)item;
                if(v.getId()== R.id.btn_fans_request_add){
                    // Only attention status "-1" or "1" sends a follow with "0"; any other status,
                    // including null, ignores the tap, and calling equals on the literal keeps a
                    // null status from throwing.
                    if("-1".equals(entity.getAttentionStatus()) || "1".equals(entity.getAttentionStatus())){
                        presenter.fansAttention("0",entity.getUserId());
                    }
                }else{
                    // Any view other than the add button opens the person home page with the
                    // entry's user id and name.
                    AppNavigator.openPersonHome(getActivity(),entity.getUserId(),entity.getUserName());
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseSimpleRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, Object item, final int position) {
                Logger.debug("FansRequestListFragment","长按");
                final FansRequestEntity entity=(FansRequestEntity)item;
                // The dialog is final so both button handlers can dismiss the same instance.
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setMessage("确定要删除此条消息吗").
                        setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion uses the request id, not the list position.
                                presenter.deleteFansRequeset(entity.getRequestId());
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    public void refresh(List<FansRequestEntity> data) {
        adapter.refresh(data);
    }

    @Override
    public void loadMore(List<FansRequestEntity> data) {
        adapter.addAll(data);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    /**
     * Does not call super.initRxBus(), so only the UrlEvent subscription is added here.
     */
    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(UrlEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onUrlEvent((UrlEvent) o);
            }

            public void onUrlEvent(UrlEvent urlEvent) {
                // Any UrlEvent reloads through onRefresh, which also runs the base refresh
                // handling.
                onRefresh();
            }
        }));
    }

    /**
     * Called after a follow succeeds; reloading the first page replaces the list so the changed
     * status shows.
     */
    @Override
    public void fansRequestSuccess() {
        presenter.loadNewData();
    }

    @Override
    public void onRefresh() {
        // The base handling runs before the presenter load.
        super.onRefresh();
        presenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        super.onLoadmore();
        // The base handling runs first, then the presenter fetches the next page, which arrives in
        // loadMore.
        presenter.loadMoreData();
    }
}
