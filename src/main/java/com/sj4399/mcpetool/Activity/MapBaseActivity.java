/*
 * Base for map list screens built on a pull-to-refresh list with the id prl_list. If the layout
 * has that list, onCreate sets pull-from-start mode, the refresh and last-item listeners, and a
 * footer row. onPageLoad is an empty hook for subclasses.
 */
package com.sj4399.mcpetool.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.BaseActivity;

public abstract class MapBaseActivity extends BaseActivity {

    private static final String TAG = MapBaseActivity.class.getSimpleName();

    // 页脚文字
    private TextView footerText;
    private View footerView;
    protected PullToRefreshListView listView;
    protected int firstPage = 101;
    protected int currentPage = 0;
    protected boolean hasMore = false;

    private void addFooter() {
        // 添加页脚
        footerView = LayoutInflater.from(this).inflate(
                R.layout.list_item_footer, null);
        footerText = (TextView) footerView.findViewById(R.id.foot_tv_msg);

        ListView listView_ = listView.getRefreshableView();
        // The footer takes no data object and is selectable.
        listView_.addFooterView(footerView, null, true);
    }

    protected void showLoadingFooter() {
        // footerText exists only when onCreate found the list and added the footer.
        footerText.setText(getString(R.string.footer_loading));
    }

    protected void onPageLoad(int page) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = (PullToRefreshListView) findViewById(R.id.prl_list);
        if (listView != null) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // Both listeners receive this activity.
            listView.setOnRefreshListener(new BaseRefreshListener(this));
            listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));

            addFooter();
        }

    }

}
