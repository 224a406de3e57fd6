/*
 * Shows a pull-to-refresh list of recommended games whose data comes from
 * GamesRecommendPresenterImpl. initViewAndData creates the presenter and starts the first load.
 * The presenter answers through refresh for a fresh first page or through loadMore to append the
 * next page. TextEvent and ListChangedEvent on RxBus only redraw the rows already loaded.
 */
package com.sj4399.mcpetool.app.ui.activity;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.GamesRecommendAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseRefreshActivity;
import com.sj4399.mcpetool.app.vp.presenter.IListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.GamesRecommendPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IGamesRecommendView;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;
import com.sj4399.mcpetool.events.ListChangedEvent;
import com.sj4399.mcpetool.events.TextEvent;

import rx.functions.Action1;

/**
 * 推荐游戏 activity
 */
public class GamesRecommendActivity extends BaseRefreshActivity<GamesRecommendListEntity.ItemEntity> implements IGamesRecommendView {
    private IListPresenter mPresenter;

    @Override
    protected void initToolBar() {
        setTitle(R.string.action_menu_rec_games);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // The presenter must exist before onRefresh runs, because onRefresh calls it directly.
        mPresenter = new GamesRecommendPresenterImpl(this);

        onRefresh();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // Neither subscription reloads data; each only calls notifyDataSetChanged on the current
        // adapter.
        rxSubscription.add(RxBus.getInstance().subscribeAction(TextEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onEvent((TextEvent) o);
            }

            public void onEvent(TextEvent event) {
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(ListChangedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onEvent((ListChangedEvent) o);
            }

            public void onEvent(ListChangedEvent event) {
                mPullRecyclerAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public BasePullComplexRecyclerAdapter<GamesRecommendListEntity.ItemEntity> getListAdapter() {
        // Builds a new adapter on each call and binds it to mRecyclerView.
        return new GamesRecommendAdapter(mRecyclerView, this);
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
    public void refresh(GamesRecommendListEntity gamesRecommendListEntity) {
        // refresh replaces all rows with the new page, and loadMore appends to the rows already
        // loaded.
        mPullRecyclerAdapter.refresh(gamesRecommendListEntity.getList());
    }

    @Override
    public void loadMore(GamesRecommendListEntity gamesRecommendListEntity) {
        mPullRecyclerAdapter.addAll(gamesRecommendListEntity.getList());
    }
}
