/*
 * Search tab that shows combined results for a keyword across categories. It extends
 * BaseLazyFragment, so onLazyLoad runs the first request and attaches the list adapter. search can
 * be called before or after that point. Responses go to SearchAllResponseListener, errors go to
 * handleError, pull-to-refresh goes to SearchAllRefreshListener, and a RefreshEvent posted on
 * EventBus sends the "total" request again. Keyword clicks in the adapter are passed on to the
 * host activity through SearchCallback.
 */
package com.sj4399.mcpetool.Fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.duowan.mobile.netroid.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sj4399.mcpetool.Adapter.SearchResultAllAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.api.search.SearchRequester;
import com.sj4399.mcpetool.base.BaseLazyFragment;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.model.search.SearchAllModule;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchResultAllFragment extends BaseLazyFragment implements SearchResultAllAdapter.OnKeywordClickListener {
    public static final String TAG2 = SearchResultAllFragment.class.getSimpleName();
    @Bind(R.id.prl_list)
    PullToRefreshListView mRefreshListView;
    @Bind(R.id.rl_search_no_result)
    RelativeLayout mRlNoResult;
    @Bind(R.id.tv_search_no_result)
    TextView mTvNoResult;
    /**
     * Current page; handleError moves it back one page when a load-more request fails.
     */
    protected int pageIndex = 0;
    protected String keyword = null;
    protected boolean loadingMore = false;

    List<SearchAllModule> results;
    SearchResultAllAdapter adapter;
    public List<WorldListItem> worlds = new ArrayList<>();
    /**
     * Created when the field is initialised and holds this fragment, so responses can update it.
     */
    Listener<JSONObject> responseListener = new SearchAllResponseListener(this);
    SearchCallback callback;

    /**
     * The adapter must already exist. The progress layout is shown only while no results are
     * listed, so a repeat request keeps the old rows on screen.
     */
    final void requestCount(final String keyword) {

        if (adapter.getCount() == 0) {
            showProgressLayout();
        }
        SearchRequester.searchTotal(responseListener, "total", keyword);
    }

    /**
     * The branches are checked in order. An active pull-to-refresh ends and shows a network toast.
     * Otherwise a failed load-more moves back one page, for example from 2 to 1. Otherwise a
     * failure on page 0 installs a retry listener.
     */
    final void handleError() {
        if (mRefreshListView.isRefreshing()) {
            mRefreshListView.onRefreshComplete();
            ToastUtil.show(R.string.error_network);
        } else if (loadingMore) {
            pageIndex--;
        } else if (pageIndex == 0) {
            setReloadListener(new SearchAllRetryListener(this));
        }
    }

    /**
     * Replaces the world list with a new one that DensityUtil.loadWorlds fills.
     */
    public void prepareLoad() {
        worlds = new ArrayList<WorldListItem>();
        DensityUtil.loadWorlds(worlds);
    }

    @Override
    public void onKeywordClick(String keyword) {
        if (callback != null) {
            callback.onKeywordClick(keyword);
        }
    }

    @Override
    protected void onLazyLoad() {
        if (this.keyword != null) {
            requestCount(this.keyword);
        }
        mRefreshListView.setOnItemClickListener(new SearchAllItemClickListener(this));
        mRefreshListView.setAdapter(adapter);

    }

    public void search(String keyword) {
        this.keyword = keyword;

        // Creates the adapter if search runs before onViewCreated, so requestCount has one to
        // check.
        if (this.keyword != null) {
            if (adapter != null) {
                adapter.clearResults();
            } else {
                adapter = new SearchResultAllAdapter(getActivity(), this);
                adapter.clearResults();
            }
            requestCount(this.keyword);

        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_all;
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public interface SearchCallback {
        void onKeywordClick(String keyword);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement SearchCallback, or this cast throws ClassCastException.
        callback = (SearchCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base teardown so no RefreshEvent reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name; it repeats
     * the total request for the current keyword.
     */
    public void onEventMainThread(RefreshEvent event) {
        if (keyword != null)
            requestCount(keyword);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        prepareLoad();
        // The check avoids a second register call when the view is created again, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        results = new ArrayList<>();
        // A new adapter replaces any adapter that search created earlier.
        adapter = new SearchResultAllAdapter(getActivity(), this);
        if (null != progressLayout) {
            progressLayout.reset();
        }
        showContent();
        if (mRefreshListView != null) {
            // Only pull-down from the top triggers a refresh.
            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mRefreshListView.setOnRefreshListener(new SearchAllRefreshListener(this));
        }

    }


}
