package com.sj4399.mcpetool.app.ui.jsplugin;

import android.view.View;

import com.sj4399.comm.library.recycler.RecyclerAdapter;
import com.sj4399.comm.library.recycler.RecyclerItemListeners;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.app.utils.AppRouter;
import com.sj4399.mcpetool.app.utils.ResourceUtils;
import com.sj4399.mcpetool.app.mvp.presenter.impl.JsRankPresenter;
import com.sj4399.mcpetool.app.mvp.presenter.RankPresenter;
import com.sj4399.mcpetool.app.mvp.view.JsListView;
import com.sj4399.mcpetool.app.ui.adapter.JsRankAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import rx.functions.Action1;

/**
 * Ranked list of JS plugins. It starts its first load by itself at the end of initView.
 */
public class JsRankListActivity extends BaseRefreshActivity<JsNormalEntity> implements JsListView {
    RankPresenter presenter;

    @Override
    public RecyclerAdapter<JsNormalEntity> createAdapter() {
        return new JsRankAdapter(mRecyclerView, this);
    }

    @Override
    protected void applyTitle() {
        this.setTitle(ResourceUtils.getString(R.string.title_js_rank));
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be assigned before onRefresh() below, because onRefresh calls presenter.refresh().
        presenter = new JsRankPresenter(this);
        adapter.setOnItemClickListener(new RecyclerItemListeners.OnItemClickListener<JsNormalEntity>() {
            @Override
            public void onItemClick(View itemView, JsNormalEntity item, int position, int viewType) {
                // The typed listener hands over a JsNormalEntity directly, so no cast is needed.
                AppRouter.openJsDetail(JsRankListActivity.this, item.getId());
            }
        });
        // The first page is requested here, without waiting for a pull-to-refresh.
        onRefresh();
    }

    public void appendEntities(JsListEntity result) {
        adapter.addItems(result.getList());
    }

    public void replaceEntities(JsListEntity result) {
        adapter.setItems(result.getList());
    }

    @Override
    public void appendData(Object result) {
        replaceEntities((JsListEntity)result);
    }

    @Override
    public void replaceData(Object result) {
        appendEntities((JsListEntity)result);
    }

    /**
     * Delegates to the presenter. Calling it before initView throws, since presenter is still
     * null.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    /**
     * Same rule as onRefresh: presenter must already be set by initView.
     */
    @Override
    public void loadMore() {
        presenter.loadMore();
    }

    @Override
    protected void subscribeEvents() {
        super.subscribeEvents();
        compositeSubscription.add(RxBus.getInstance().subscribe(RefreshEvent.class, new Action1<RefreshEvent>() {
            @Override
            public void call(RefreshEvent refreshEvent) {
                onRefreshEvent(refreshEvent);
            }

            // A RefreshEvent only redraws the current rows. It does not reload them.
            public void onRefreshEvent(RefreshEvent refreshEvent) {
                // refresh adapter status
                adapter.notifyDataSetChanged();
            }
        }));
    }
}
