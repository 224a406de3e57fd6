/*
 * Lists the skins of one category, page by page. newInstance stores the category, and onCreate
 * sets the sort key paths and restores the category from saved state. onViewCreated prepares the
 * request, sets up the adapter and click handling, then loads offset 0. Each loadData response
 * sets hasMore and the footer, then replaces the adapter items on offset 0 or appends them
 * otherwise. A network error, a null response or malformed JSON goes to retryLoad.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Adapter.SkinsListAdapter;
import com.sj4399.mcpetool.Fragment.BaseCategoryListFragment;
import com.sj4399.mcpetool.Util.ClickUtil;
import com.sj4399.mcpetool.api.skins.SkinsApi;
import com.sj4399.mcpetool.data.skins.SkinsParser;
import com.sj4399.mcpetool.model.SkinsItem;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinCategoryFragment extends BaseCategoryListFragment {

    private SkinsListAdapter mSkinsAdapter;
    protected String mHotPath = "skin/hot";
    protected String mCategoryPath = "category/list";
    private String mCategory = "???";

    /**
     * @param content 分类
     */
    public static SkinCategoryFragment newInstance(String content) {
        // The category is set directly on the new instance, not stored in arguments;
        // onSaveInstanceState keeps it across recreation.
        SkinCategoryFragment fragment = new SkinCategoryFragment();
        fragment.mCategory = content;
        return fragment;
    }

    /**
     * This runs only after a page has been applied, so the content view shows once data is in the
     * adapter.
     */
    private void finishRefresh() {
        pullRefreshListView.onRefreshComplete();

        onShowContent();
    }

    /**
     * The list's header rows (the pull header and the order tabs' spacer) get no divider.
     */
    private void initHeaderView() {
        pullRefreshListView.getRefreshableView().setHeaderDividersEnabled(false);
    }

    private void initListView() {
        mSkinsAdapter = new SkinsListAdapter(getActivity());
        pullRefreshListView.setAdapter(mSkinsAdapter);
        pullRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This listener is replaced in onViewCreated, which skips two header rows instead
                // of one.
                SkinsItem item = mSkinsAdapter.getSkinsItem(position - 1);
                if (item != null && !ClickUtil.isFastClick()) {
                    SkinItemHelper.onItemClick(item, getActivity(), view);
                }
            }
        });
    }


    @Override
    protected void loadData(final int offset) {
        SkinsApi.loadSkinList(selectedOrder, mCategory, timeParam, signParam, offset, new Listener<JSONObject>() {
            @Override
            public void onError(NetroidError error) {
                super.onError(error);
                retryLoad();
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response != null) {

                        // A missing hasNext or list key throws a JSONException, which also leads
                        // to retryLoad.
                        if (response.getBoolean("hasNext")) {
                            hasMore = true;
                            setFooterVisible(true);
                        } else {
                            hasMore = false;
                            showNoMoreFooter();
                        }
                        List<SkinsItem> mResult = SkinsParser.parseList(response.getJSONArray("list"));
                        // Offset 0 replaces the items, so a pull refresh drops the pages loaded
                        // before it.
                        if (offset == 0)
                            mSkinsAdapter.setItems(mResult);
                        else
                            mSkinsAdapter.addItems(mResult);
                        finishRefresh();
                    } else {
                        retryLoad();
                    }
                } catch (JSONException e) {
                    retryLoad();
                }

            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the rows after a returning activity, so item state changes show.
        mSkinsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sort keys are set here, before onViewCreated calls prepareRequest.
        setSortKeys(mCategoryPath, mHotPath);

        if (savedInstanceState != null) {
            // This key must match the one written in onSaveInstanceState, or a recreated fragment
            // keeps the default category.
            if (savedInstanceState.containsKey("MapCategoryFragment:Content")) {
                mCategory = savedInstanceState.getString("MapCategoryFragment:Content");
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("MapCategoryFragment:Content", mCategory);
    }


    @Override
    public void onResume() {
        super.onResume();
        mSkinsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prepareRequest(mCategory);
        initHeaderView();
        initListView();

        pullRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are the header rows, so tapping position 2 opens adapter item
                // 0 and position 5 opens item 3. isFastClick stops a quick second tap.
                if (position > 1) {
                    SkinsItem item = mSkinsAdapter.getSkinsItem(position - 2);
                    if (item != null && !ClickUtil.isFastClick()) {
                        SkinItemHelper.onItemClick(item, getActivity(), view);
                    }
                }

            }
        });
        // The first page is requested only once the adapter and listener exist.
        loadData(0);
    }
}
