/*
 * Base fragment for a paged list with pull-down refresh and load-more. onViewCreated shows the
 * progress layout, makes a pull-down refresh reload page 0, and makes reaching the last row
 * request the next page while hasMore is set. Subclasses override loadData(page) and after each
 * load either set hasMore and a footer text or call retryLoad on failure. When the layout has an
 * order tag bar, scrolling the list slides that bar out of view or back in with a 48dp translate
 * animation, and a blank 48dp header is added above the rows.
 */
package com.sj4399.mcpetool.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ResUtil;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.uikit.MCProgressLayout;

public abstract class BaseListFragment extends BaseFragment implements Animation.AnimationListener, AbsListView.OnScrollListener {
    protected PullToRefreshListView pullRefreshListView;

    private View footerView;
    private TextView footerTextView;

    protected RadioGroup orderRadioGroup;
    protected LinearLayout orderTagView;

    /**
     * Duration in milliseconds shared by the hide and show animations of the order tag bar.
     */
    private final int animDuration = 200;

    protected int pageStart = 101;
    /**
     * Page 0 is the first page; retryLoad treats a failure at page 0 as a failed first load.
     */
    protected int currentPage = 0;    //当前页码
    protected boolean hasMore = false;//上拉时是否加载更多的条件标志

    /**
     * Holds the first visible item position from the previous onScroll call, not a pixel offset;
     * only its change decides the scroll direction.
     */
    private int lastScrollY = 0;
    private int scrollState = 0;

    /**
     * Target state of the order tag bar, flipped before its animation starts so repeated scroll
     * events do not restart the same animation and the animation callbacks know which way it is
     * moving.
     */
    private boolean orderTagVisible = true;

    @Override
    protected int getLayoutResId() {
        return getLayoutId();
    }

    /**
     * The list layout; a subclass gives its own.
     */
    protected int getLayoutId() {
        return R.layout.common_include_baselistfragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The loading view stays up until content is shown; onShowContent then also reveals the
        // order tag bar.
        showProgressLayout();

        pullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.prl_list);

        // Blank header the same 48dp height as the distance the tag bar slides; it is added only
        // when the layout has that bar.
        TextView tv = new TextView(getActivity());
        tv.setHeight(DensityUtil.dip2px(getActivity(), 48.0F));

        orderTagView = (LinearLayout) view.findViewById(R.id.order_tag);

        // A layout from an overridden getLayoutId may lack the list; then no listeners or footer
        // are set and the footer methods become no-ops.
        if (pullRefreshListView != null) {

            // Only pull-down refresh is enabled; load-more comes from the last-item listener, not
            // from pulling at the end.
            pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            //向下刷新
            pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                    pullRefreshListView.isRefreshing();
                    // Resetting the page and hasMore keeps a last-item event during the refresh
                    // from asking for page 1 before page 0 has arrived.
                    currentPage = 0;
                    hasMore = false;

                    loadData(currentPage);

                }
            });

            //上拉加载更多
            pullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
                @Override
                public void onLastItemVisible() {
                    // Nothing here sets hasMore to true. The subclass must set it after a page
                    // loads, or loading more never fires. It is cleared while a page is in flight
                    // so a second last-item event requests nothing.
                    if (hasMore) {
                        hasMore = false;
                        currentPage++;
                        showLoadingFooter();
                        loadData(currentPage);
                    }
                }
            });
            // The radio group is looked up only when the tag bar exists and is set to the "new"
            // order by default.
            if(orderTagView != null){
                orderRadioGroup = (RadioGroup) view.findViewById(R.id.rg_list_order);
                orderRadioGroup.check(R.id.rb_list_order_new);
                pullRefreshListView.setOnScrollListener(this);
                pullRefreshListView.getRefreshableView().addHeaderView(tv);
            }
            // Must run only after the list is found, since initFooter adds the footer to that
            // list.
            initFooter();
        }
    }

    @Override
    protected void onShowContent() {
        super.onShowContent();
        if (orderTagView != null) {
            orderTagView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据加载逻辑
     *
     * @param page 当前页码
     */
    protected void loadData(int page) {

    }

    /**
     * 底部的显示与隐藏
     * @param _isVisible
     */
    protected void setFooterVisible(boolean _isVisible) {
        if (footerView != null) {
            footerView.setVisibility(_isVisible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * 初始化footer
     */
    protected void initFooter() {
        // No parent is given because addFooterView attaches the view; passing false makes the
        // footer non-selectable, so it does not act as a list item.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_footer, null);
        footerTextView = (TextView) footerView.findViewById(R.id.foot_tv_msg);
        pullRefreshListView.getRefreshableView().addFooterView(footerView, null, false);
    }


    /**
     * 显示正在加载footer
     */
    protected void showLoadingFooter() {
        if (footerTextView != null) {
            footerTextView.setText(ResUtil.getString(R.string.footer_loading));
        }
    }

    /**
     * 显示没有更多的footer
     */
    protected void showNoMoreFooter() {
        if (footerTextView != null) {
            footerTextView.setText(ResUtil.getString(R.string.footer_no_more));
        }
    }

    /**
     * 网络异常的footer
     */
    protected void showNetworkErrorFooter() {
        if (footerTextView != null) {
            footerTextView.setText(ResUtil.getString(R.string.error_network));
        }
    }


    /**
     * 上拉加载失败时,恢复页数
     */
    protected void retryLoad() {
        // The failure source is told apart by the refresh indicator. A failed pull-down refresh
        // only stops the spinner and shows a toast, and the rows already shown stay.
        if(pullRefreshListView.isRefreshing()){
            pullRefreshListView.onRefreshComplete();
            ToastUtil.show(R.string.error_network);
        }else{
            //上拉加载
            if (currentPage > 0) {
                // Load-more failure: currentPage steps back and hasMore is restored so the next
                // last-item event requests the same page again.
                showNetworkErrorFooter();
                currentPage--;
                hasMore = true;
            } else {//当前页码为首页时显示重新加载
                // Page 0 without an active refresh means the first load failed under the progress
                // layout. The error view's reload shows progress again and requests page 0.
                if (currentPage == 0) {
                    showError(new MCProgressLayout.OnReloadListener() {
                        @Override
                        public void onReload() {
                            showProgressLayout();
                            loadData(0);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bar is made visible when the show animation starts so it can slide in, and set to
        // GONE only when the hide animation ends.
        if(orderTagVisible){
            orderTagView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(!orderTagVisible){
            orderTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Slides the view from 0 to -48dp (upward) over 200 ms; fillAfter keeps it offset until
     * onAnimationEnd hides it. It does nothing while already hidden.
     */
    protected void orderTagHide(View tagView){
        if(orderTagVisible){
            orderTagVisible = false;
            TranslateAnimation animation = new TranslateAnimation(0f,0f,0f,-DensityUtil.dip2px(getActivity(),48.0F));
            animation.setDuration(animDuration);
            animation.setFillAfter(true);
            animation.setAnimationListener(this);
            tagView.startAnimation(animation);
        }
    }

    /**
     * Reverse of orderTagHide: slides from -48dp back to 0, and does nothing while already
     * visible.
     */
    protected void orderTagShow(View tagView){
        if(!orderTagVisible){
            orderTagVisible = true;
            TranslateAnimation animation = new TranslateAnimation(0f,0f,-DensityUtil.dip2px(getActivity(),48.0F),0f);
            animation.setDuration(animDuration);
            animation.setFillAfter(true);
            animation.setAnimationListener(this);
            tagView.startAnimation(animation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a first visible item going from 3 to 5 hides the bar and 5 to 4 shows it.
        // An equal value is ignored, so scrolling within one row toggles nothing.
        if (firstVisibleItem != lastScrollY) {
            if (firstVisibleItem > lastScrollY) {
                Log.e("MapListView", "向上滑动");
                orderTagHide(orderTagView);
            }else{
                Log.e("MapListView", "向下滑动");
                orderTagShow(orderTagView);
            }
            lastScrollY = firstVisibleItem;

        }
    }
}
