/*
 * Shared base for search result lists: pull-to-refresh is turned off, a presenter supplied by each
 * subclass loads the results, and the list redraws on download and resource changed bus events. A
 * search starts when setmKeyword hands the keyword to the presenter and calls onRefresh, which
 * asks for the first page, while onLoadmore asks for further pages. Only subclasses that answer
 * true from hasGameVersionQuery and use an ISearchResourcePresenter accept a game version filter.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.view.View;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.AbsRrefreshMoreFragment;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISearchPresenter;
import com.sj4399.mcpetool.app.vp.presenter.ISearchResourcePresenter;
import com.sj4399.mcpetool.core.download.event.DownloadRefreshEvent;
import com.sj4399.mcpetool.events.ResourceChangedEvent;

import rx.functions.Action1;

public abstract class BaseSearchFragment extends AbsRrefreshMoreFragment{
    protected ISearchPresenter mPresenter;
    @Override
    protected boolean isBindRxBus() {
        return true;
    }
    @Override
    protected void initViewAndData(View view) {
        super.initViewAndData(view);
        //禁用下拉刷新
        setRefreshLayoutEnable(false);
        //初始化Presenter
        mPresenter = setPresenter();
        //设置背景颜色
        mRecyclerView.setBackgroundColor( ResourceUtils.getColorCompat(R.color.white));
    }
    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(DownloadRefreshEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onDownloadEvent((DownloadRefreshEvent) o);
            }
            public void onDownloadEvent(DownloadRefreshEvent downloadRefreshEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ResourceChangedEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                onResourceChangedEvent((ResourceChangedEvent) o);
            }
            public void onResourceChangedEvent(ResourceChangedEvent resourceChangedEvent) {
                adapter.notifyDataSetChanged();
            }
        }));
    }
    @Override
    protected boolean isNeedItemDecoration() {
        return false;
    }

    @Override
    public void onRefresh() {
        Logger.debug("base_search","onrefresh");
        // With no presenter there is nothing to load, so loadCompleted ends the refresh state at
        // once.
        if (mPresenter==null){
            loadCompleted();
        }else{
            mPresenter.loadNewData();
        }
    }

    @Override
    public void onLoadmore() {
        // Load-more requests are dropped while no presenter exists.
        if (mPresenter!=null){
            mPresenter.loadMoreData();
        }
    }
    /**
     * 需要子类实现
     */
    protected abstract ISearchPresenter setPresenter();

    /**
     * 设置搜索关键字
     * @param keyword
     */
    public void setmKeyword(String keyword) {
        // The presenter is created lazily here, so a keyword can be set even before
        // initViewAndData has run.
        if (mPresenter==null){
            mPresenter=setPresenter();
        }
        mPresenter.setKeyword(keyword);
        // onRefresh then asks the presenter for the first page of results for the new keyword.
        onRefresh();
    }
    /**
     * 设置游戏版本
     * @param versionId
     */
    public void setGameVersion(String versionId){
        // Only stores the version in the presenter and does not reload, so the caller has to run
        // the search again to apply it.
        if (hasGameVersionQuery()&&mPresenter instanceof ISearchResourcePresenter ){
            ((ISearchResourcePresenter)mPresenter).setGameVersion(versionId);
        }
    }

    /**
     * 该搜索是否需要游戏版本筛选
     * @return true:需要 false:不需要，默认
     */
    public boolean hasGameVersionQuery(){
        // Default is no version filter; SearchActivity reads this to decide whether to load
        // versions and show the version selector.
        return false;
    }
}
