package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.event.SkinUpdateEvent;
import com.sj4399.mcpetool.app.util.AppRouter;
import com.sj4399.mcpetool.app.mvp.presenter.impl.SkinListPresenter;
import com.sj4399.mcpetool.app.mvp.view.SkinListView;
import com.sj4399.mcpetool.app.ui.adapter.SkinListAdapter;
import com.sj4399.mcpetool.app.ui.resource.ResourceListFragment;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

import rx.functions.Action1;

public class SkinListFragment extends ResourceListFragment implements SkinListView {

    @Override
    public void onRefreshSuccess(Object result) {
        // The presenter must deliver a SkinListEntity here; anything else fails this cast. A
        // refresh replaces the whole list.
        replaceSkins((SkinListEntity) result);
    }

    @Override
    public void onLoadMoreSuccess(Object result) {
        // Load-more pages are appended after the rows already shown, never merged or
        // de-duplicated.
        appendSkins((SkinListEntity) result);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SkinEntity>() {
            @Override
            public void onItemClick(View view, SkinEntity value, int position, int viewType) {
                AppRouter.openSkinDetail(getActivity(), value.getId());
            }
        });
        // Arguments must be set and carry this exact key, spelling included; the presenter is
        // built from it.
        categoryId = getArguments().getString("extra_skin_categroy_id");
        presenter = new SkinListPresenter(this, categoryId);

        // Kept in the shared subscription so it is released with the others. An update redraws the
        // rows already loaded without fetching again.
        subscription.add(RxBus.getInstance().subscribe(SkinUpdateEvent.class, new Action1() {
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
    public RecyclerAdapter createAdapter() {
        // The adapter reports item clicks as SkinEntity values, which the click listener above
        // relies on.
        return new SkinListAdapter(mRecyclerView, getActivity());
    }

    public void appendSkins(SkinListEntity skinListEntity) {
        adapter.addItems(skinListEntity.getList());
    }

    public void replaceSkins(SkinListEntity skinListEntity) {
        adapter.setItems(skinListEntity.getList());
    }
}
