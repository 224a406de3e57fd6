/*
 * Base fragment for search result lists, built on BaseLazyFragment. onViewCreated registers it
 * with EventBus and, when the list view is bound, sets pull-from-start refresh, last-item and
 * item-click listeners plus a hidden, non-selectable footer. Subclasses run searches through
 * onSearch with keyword and pageIndex, and handleLoadError undoes a failed step depending on
 * whether a refresh, a load-more or a first load failed. A RefreshEvent repeats the current
 * search, and onDestroy cancels pending image requests and unregisters from EventBus.
 */
package com.sj4399.mcpetool.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.api.search.SearchRequester;
import com.sj4399.mcpetool.events.RefreshEvent;

import de.greenrobot.event.EventBus;

// 展示搜索结果的基类Fragment
// 想快速扩展搜索界面，须继承此Fragment
public class BaseSearchFragment extends BaseLazyFragment {

    @Bind(R.id.prl_list)
    public PullToRefreshListView mRefreshListView;

    @Bind(R.id.rl_search_no_result)
    public RelativeLayout mRlNoResult;

    private TextView footerText;

    private View footerView;

    /**
     * Page counter: handleLoadError decrements it after a failed load-more and treats 0 as a
     * failed first load.
     */
    public int pageIndex = 0;

    /**
     * Stays null until a subclass sets it; RefreshEvents are ignored while it is null.
     */
    protected String keyword = null;

    public boolean isLoadingMore = false;

    public boolean isNoMore = false;

    private void initFooterView() {
        footerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.list_item_footer, null);

        // Hidden until setFooterVisible(true) is called; it is added with no data object and is
        // not selectable.
        footerView.setVisibility(View.GONE);

        footerText = (TextView) footerView.findViewById(R.id.foot_tv_msg);

        mRefreshListView.getRefreshableView().addFooterView(
                footerView, null, false);
    }

    protected void onSearch(String keyword, int pageIndex) {

    }

    public void setFooterVisible(boolean footer_visible) {
        footerView.setVisibility(footer_visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        // 0 makes BaseLazyFragment.onCreateView fall back to the default Fragment view. The bound
        // ids must exist in a real layout, so a subclass has to return its own layout here.
        return 0;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onVisible() {

    }

    protected void showLoadingFooter() {
        footerText.setText(getString(R.string.footer_loading));
    }

    public void showNoMoreFooter() {
        footerText.setText(getString(R.string.footer_no_more));
    }

    public void handleLoadError() {
        // For example, a load-more fails with pageIndex 3 and isLoadingMore true, so pageIndex
        // drops to 2 and page 3 can be asked for again. A failure with pageIndex above 0 while
        // neither refreshing nor loading more changes nothing.
        if (mRefreshListView.isRefreshing()) {
            mRefreshListView.onRefreshComplete();
            ToastUtil.show(R.string.error_network);
        } else if (isLoadingMore) {
            pageIndex--;
        } else {
            if (pageIndex == 0) {
                //设置异常加载
                setReloadListener(new SearchReloadListener(this));
            }
        }
    }

    @Override
    public void onDestroy() {

        // Cancels image requests tagged with SearchRequester.requestTag before the fragment is
        // torn down.
        ImageHelper.cancelRequests((Object) SearchRequester.requestTag);
        super.onDestroy();
        // Pairs with the guarded register in onViewCreated, so the subscription lasts from the
        // first view until onDestroy, across any view recreation.
        EventBus.getDefault().unregister(this);
        Log.i(TAG, "-onDestroy--");
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; it reruns
     * onSearch with the current keyword and pageIndex.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (keyword != null) {
            onSearch(keyword, pageIndex);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceSate) {
        // super runs first because BaseLazyFragment binds the @Bind fields and the progress
        // layout, which the list setup below needs.
        super.onViewCreated(view, savedInstanceSate);

        // isRegistered stops a second registration when the view is created again for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (mRefreshListView != null) {
            // 下拉刷新模式
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mRefreshListView.setOnRefreshListener(new
                    SearchRefreshListener(this));
            mRefreshListView.setOnLastItemVisibleListener(new
                    SearchLastItemListener(this));
            mRefreshListView.setOnItemClickListener(new
                    SearchItemClickListener(this));
            initFooterView();

            // Footer dividers are turned off, so no list divider is drawn before the footer.
            mRefreshListView.getRefreshableView()
                    .setFooterDividersEnabled(false);
        }
    }
}
