/*
 * Shows one skin category as a refreshable, pageable list. The presenter built in initViewAndData
 * delivers pages back through refresh, which replaces the adapter's contents, and through
 * loadMore, which appends to them. Tapping an item opens that skin's detail screen by its id. Any
 * SkinUpdateEvent posted on RxBus makes the whole list redraw.
 */
package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.events.SkinUpdateEvent;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.impl.SkinListPresenter;
import com.sj4399.mcpetool.app.vp.view.ISkinListView;
import com.sj4399.mcpetool.app.ui.adapter.SkinListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListPagerFragment;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

import rx.functions.Action1;

public class SkinListFragment extends ResourceListPagerFragment implements ISkinListView {

    @Override
    public void refresh(SkinListEntity result) {
        replaceSkins(result);
    }

    @Override
    public void loadMore(SkinListEntity result) {
        appendSkins(result);
    }

    @Override
    protected void initViewAndData(View root) {
        // Base setup runs before anything here touches adapter or rxSubscription.
        super.initViewAndData(root);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<SkinEntity>() {
            @Override
            public void onMultiItemClick(View view, SkinEntity value, int position, int viewType) {
                AppNavigator.openSkinDetail(getActivity(), value.getId());
            }
        });
        // The category id must already be in the fragment arguments. It is read once here and
        // handed to the presenter, which is then bound to this view.
        mCategoryId = getArguments().getString("extra_skin_categroy_id");
        presenter = new SkinListPresenter(this, mCategoryId);

        // The event's contents are ignored, so any skin update just redraws every visible row from
        // the data the adapter already holds. The subscription goes into rxSubscription with the
        // others this screen holds.
        rxSubscription.add(RxBus.getInstance().subscribeAction(SkinUpdateEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onSkinUpdate((SkinUpdateEvent) o);
            }

            public void onSkinUpdate(SkinUpdateEvent evene) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter getListAdapter() {
        // A new adapter is built on each call, tied to mRecyclerView and the hosting activity.
        return new SkinListAdapter(mRecyclerView, getActivity());
    }

    public void appendSkins(SkinListEntity skinListEntity) {
        adapter.addAll(skinListEntity.getList());
    }

    public void replaceSkins(SkinListEntity skinListEntity) {
        adapter.refresh(skinListEntity.getList());
    }
}
