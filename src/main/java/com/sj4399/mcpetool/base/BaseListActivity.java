package com.sj4399.mcpetool.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.ToastUtil;

/********************************************************************************
 * BaseListActivity 实现列表的刷新功能，页面，列表脚步显示，列表异常处理等
 ********************************************************************************/
public class BaseListActivity extends BaseActivity {
    protected int startPage = 101;
    // 当前页数
    public int pageCount = 0;
    // 列表脚步
    private TextView footerText;
    //是否加载更多
    public boolean isLoadingMore = false;
    // 列表脚步view
    private View footerView;
    // 列表view
    public PullToRefreshListView listView;
    //是否有下一页
    public boolean hasNextPage;

    //初始化列表
    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(
                R.layout.list_item_footer, null);

        // The footer is added as non-selectable, so taps on it are not treated as item clicks.
        footerText = (TextView) footerView.findViewById(R.id.foot_tv_msg);

        listView.getRefreshableView().addFooterView(footerView,
                null, false);
    }

    //获取页数
    protected void onPageChanged(int page) {
        loadData(page);
    }

    //加载一页 (the game list loads its pages here)
    protected void loadData(int page) {

    }

    //设置是否正在加载更多
    protected void setLoadState(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

    //显示异常，点击重新加载当前页
    public void showError() {
        showError(new ReloadListener(this));
    }

    //设置是否隐藏脚步
    public void setFooterVisible(boolean isVisible) {
        footerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    //设置列表显示加载中
    protected void showLoadingFooter() {
        footerText.setText(getString(R.string.footer_loading));
    }

   //设置列表显示无更多内容
    public void showNoMoreFooter() {
        footerText.setText(getString(R.string.footer_no_more));
    }

    //设置列表显示加载失败
    protected void showErrorFooter() {
        footerText.setText(getString(R.string.error_network));
    }

   //处理加载时的错误
    public void handleLoadError() {
        // A running refresh is completed with a toast. A failed load-more rolls pageCount
        // back by one, for example from 3 to 2, so a retry asks for the same page. A failure
        // before any page loaded shows the full-page error with a reload action.
        if (listView.isRefreshing()) {
            listView.onRefreshComplete();
            ToastUtil.show(R.string.error_network);
        } else if (isLoadingMore) {
            //正在加载更多
            showErrorFooter();
            pageCount--;
        } else {
            if (pageCount == 0)
                showError(new ReloadListener(this));
        }

    }

   //初始化列表效果布局
    @Override
    protected int getLayoutResId() {
        return R.layout.comm_include_refreshlistview;
    }

    @Override
    protected boolean isShowTip() {
        // The log reads the adapter count, so an adapter must be set before a network change
        // arrives. The tip is shown only once the progress layout is gone.
        Logger.debug("BaseListActivity", "=-"
                + (listView.getRefreshableView().getAdapter().getCount()));
        return mProgressLayout.getVisibility() == View.GONE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up after super.onCreate has set the content view; layouts without prl_list skip
        // all list setup.
        listView = (PullToRefreshListView) findViewById(R.id.prl_list);

        if (listView != null) {
            // 下拉刷新模式
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            listView.setOnRefreshListener(new ListRefreshListener(this));

            listView.setOnLastItemVisibleListener(new ListLastItemListener(this));
            initFooter();
        }
    }

}
