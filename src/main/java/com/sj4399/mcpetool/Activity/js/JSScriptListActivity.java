/*
 * Main script list with a category grid as its list header. initFooter gives the adapter the
 * static models list and adds the grid above the rows. onCreate registers on the EventBus, builds
 * the header and adapter, reads the JSON cache stored under TAG, then requests the current
 * pageCount. Every response goes to JSScriptListListener. Each RefreshEvent copies a script's
 * state into the matching model, and onResume points jsMngList at DownloadManager2.jsMngList
 * before redrawing.
 */
package com.sj4399.mcpetool.Activity.js;

import android.os.Bundle;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Adapter.JSListAdapter;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.JsonCache;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.JSMngModel;
import com.sj4399.mcpetool.model.JSModel;
import com.sj4399.mcpetool.net.request.JSRequest;
import com.sj4399.mcpetool.uikit.MCCategoryGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JSScriptListActivity extends BaseListActivity {

    public final static String TAG = JSScriptListActivity.class.getSimpleName();

    /**
     * Static, so this list outlives the activity and is the same list for every instance.
     */
    public static List<JSModel> models = new ArrayList<JSModel>();
    /**
     * Also static. Each onResume repoints it at the download manager's list.
     */
    public static List<JSMngModel> jsMngList = new ArrayList<JSMngModel>();
    List<CategoryModel> categories = new ArrayList<CategoryModel>();

    MCCategoryGridView categoryGrid;

    public JSListAdapter adapter;

    /**
     * One listener instance serves every page request made in onPageChanged.
     */
    private Listener<JSONObject> requestCallback = new JSScriptListListener(this);

    private void initFooter() {
        mTitleBar.setSearchBtn("plugin");
        //header
        categoryGrid = new MCCategoryGridView(this);
        adapter = new JSListAdapter(this, models);
        listView.setAdapter(adapter);
        // The grid is added as a header of the inner list returned by getRefreshableView, so it
        // scrolls with the rows.
        listView.getRefreshableView().addHeaderView(categoryGrid);
        categoryGrid.setCategories(categories, TAG);

    }

    private void loadLocalJs() {
        // The cache is keyed by this class's simple name. A JSONException from malformed text is
        // caught and printed, which leaves jsonObject null.
        String jsJsonData = JsonCache.read(this, TAG);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsJsonData);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPageChanged(int nextPage) {
        JSRequest.getJsList(nextPage,requestCallback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jsscript_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setBarTitle(getString(R.string.js_titlebar_text));


        initFooter();

        loadLocalJs();

        onPageChanged(pageCount);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Updates only the first model with the event's id and does not ask for a redraw. The row
     * changes at the next notifyDataSetChanged, such as the one in onResume.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        for (JSModel jsModel : this.models) {
            JSModel temp = refreshEvent.model;
            if (jsModel.getId().equals(temp.getId())) {
                jsModel.setState(temp.getState());
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before the redraw.
        jsMngList = DownloadManager2.jsMngList;
        adapter.notifyDataSetChanged();
    }
}
