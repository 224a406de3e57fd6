package com.sj4399.mcpetool.app.ui.skin;

import android.view.View;

import com.sj4399.comm.library.recycler.BaseRecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.event.SkinUpdateEvent;
import com.sj4399.mcpetool.app.util.AppRouter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.mvp.presenter.impl.SkinRankPresenter;
import com.sj4399.mcpetool.app.mvp.presenter.RankPresenter;
import com.sj4399.mcpetool.app.mvp.view.SkinListView;
import com.sj4399.mcpetool.app.ui.adapter.SkinRankListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

import rx.functions.Action1;

public class SkinRankListActivity extends BaseRefreshActivity<SkinEntity> implements SkinListView {
    private RankPresenter presenter;


    @Override
    public void onRefreshSuccess(Object result) {
        // The presenter must deliver a SkinListEntity here; anything else fails this cast. A
        // refresh replaces every row.
        replaceSkins((SkinListEntity) result);
    }

    @Override
    public void onLoadMoreSuccess(Object result) {
        // Later pages are appended to the rows already shown.
        appendSkins((SkinListEntity) result);
    }


    @Override
    public RecyclerAdapter<SkinEntity> createAdapter() {
        return new SkinRankListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initTitle() {
        setTitle(ResourceUtils.getString(R.string.skin_ranking));
    }

    @Override
    protected void subscribeEvents() {
        // Parent subscriptions are set up first, and this one joins the same list so it is
        // released with them.
        super.subscribeEvents();

        subscriptions.add(RxBus.getInstance().subscribe(SkinUpdateEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                // An update only redraws the rows already loaded; nothing is fetched again.
                onSkinUpdate((SkinUpdateEvent) o);
            }

            public void onSkinUpdate(SkinUpdateEvent evene) {
                adapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must be assigned before onRefresh below, which calls straight into the presenter;
        // otherwise it throws NullPointerException.
        presenter = new SkinRankPresenter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SkinEntity>() {
            @Override
            public void onItemClick(View view, SkinEntity value, int position, int viewType) {
                AppRouter.openSkinDetail(SkinRankListActivity.this, value.getId());
            }
        });
        // Starts the first load as soon as the views exist, without waiting for a pull gesture.
        this.onRefresh();
    }

    public void appendSkins(SkinListEntity skinListEntity) {
        adapter.addItems(skinListEntity.getList());
    }

    public void replaceSkins(SkinListEntity skinListEntity) {
        adapter.setItems(skinListEntity.getList());
    }

    @Override
    public void onRefresh() {
        // Refresh and paging are handed to the presenter, whose results come back through the two
        // success callbacks above.
        presenter.refresh();
    }

    @Override
    public void loadMore() {
        presenter.loadMore();
    }
}
