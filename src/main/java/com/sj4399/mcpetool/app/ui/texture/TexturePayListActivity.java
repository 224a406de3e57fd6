/*
 * Lists paid textures in a pull-to-refresh recycler. The presenter loads pages and calls refresh
 * to replace the list or loadMore to append, and tapping a row opens the paid detail screen for
 * that id. RxBus events keep rows up to date: an unlock event marks matching rows unlocked, and a
 * texture-list change redraws every row.
 */
package com.sj4399.mcpetool.app.ui.texture;

import android.view.View;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TexturePayListAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.TexturePayListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ITexturePayListView;
import com.sj4399.mcpetool.data.source.entities.ResourceEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;
import com.sj4399.mcpetool.data.source.entities.TexturePayListEntity;
import com.sj4399.mcpetool.events.TextureListChangeEvent;
import com.sj4399.mcpetool.events.ResourceUnlockEvent;

import java.util.List;

import rx.functions.Action1;

public class TexturePayListActivity extends BaseRefreshActivity<TexturePayEntity>
        implements ITexturePayListView {

    IListPresenter mPresenter;

    @Override
    public BasePullComplexRecyclerAdapter<TexturePayEntity> getListAdapter() {
        // Called by the parent class to create mPullRecyclerAdapter, so that field is only usable
        // after super.initViewAndData.
        return new TexturePayListAdapter(mRecyclerView, this);
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.title_texture_recommend));
    }

    @Override
    protected void initViewAndData() {
        // super runs first so the adapter exists before the click listener is set, and the
        // presenter is created before onRefresh, which calls it.
        super.initViewAndData();
        mPresenter = new TexturePayListPresenterImpl(this);
        mPullRecyclerAdapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener<TexturePayEntity>() {
            @Override
            public void onMultiItemClick(View view, TexturePayEntity model, int position, int type) {
                AppNavigator.openTexturePayDetail(TexturePayListActivity.this,model.getId());
            }
        });
        onRefresh();
    }


    @Override
    public void refresh(TexturePayListEntity datas) {
        // refresh replaces the adapter's rows with the new page, while loadMore appends its page
        // after the current rows.
        mPullRecyclerAdapter.refresh(datas.getList());
    }

    @Override
    public void loadMore(TexturePayListEntity datas) {
        mPullRecyclerAdapter.addAll(datas.getList());
    }

    @Override
    public void onRefresh() {
        mPresenter.loadNewData();
    }

    @Override
    public void onLoadmore() {
        mPresenter.loadMoreData();
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceUnlockEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((ResourceUnlockEvent) o);
            }

            public void handle(ResourceUnlockEvent resourceUnlockEvent) {
                ResourceEntity resourceEntity = resourceUnlockEvent.resource;
                List<TexturePayEntity> data = mPullRecyclerAdapter.getData();
                // Every row whose id matches is set unlocked; notifyItemChanged uses indexOf,
                // which gives the first position that equals the entity.
                for (TexturePayEntity entity : data) {
                    if (resourceEntity.getId().equals(entity.getId())) {
                        int i = data.indexOf(entity);
                        entity.setUnlock(true);
                        mPullRecyclerAdapter.notifyItemChanged(i);
                    }
                }
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextureListChangeEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                handle((TextureListChangeEvent) o);
            }

            public void handle(TextureListChangeEvent textureListChangeEvent) {
                // Redraws every row without reloading data, picking up state changed elsewhere.
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
    }
}
