/*
 * Shows the scripts of one category. onCreate reads the category name and id from the intent
 * extras, attaches a new JSListAdapter to the list, and requests the current pageCount through
 * onPageChanged. Every page response goes to the single listener held in requestCallback. Between
 * onCreate and onDestroy the activity is registered on the EventBus, and each RefreshEvent copies
 * a script's state into the matching entry of models and redraws the list. onResume also redraws
 * the list.
 */
package com.sj4399.mcpetool.Activity.js;

import android.os.Bundle;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Adapter.JSListAdapter;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.model.JSModel;
import com.sj4399.mcpetool.net.request.JSRequest;
import com.sj4399.mcpetool.uikit.MCTitleBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JSCateGoryListActivity extends BaseListActivity {

    public final static String TAG = JSCateGoryListActivity.class.getSimpleName();

    List<JSModel> models = new ArrayList<JSModel>();

    JSListAdapter adapter;
    private String categoryName;
    private String categoryId;



    /**
     * One listener instance, built with this activity, is reused for every page request made in
     * onPageChanged.
     */
    private Listener<JSONObject> requestCallback = new JSCategoryListListener(this);

    private void initFooter() {
        adapter = new JSListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onPageChanged(int nextPage) {
        // The category id comes from the intent. If onCreate found no "categoryid" extra, null is
        // passed here.
        JSRequest.getCategoryJsList(nextPage,categoryId,requestCallback);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jsscript_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the first request so RefreshEvent posts are received. It
        // must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // destroyed activity.
        EventBus.getDefault().register(this);

        categoryName = getIntent().getStringExtra("categoryname");
        categoryId = getIntent().getStringExtra("categoryid");

        ((MCTitleBar)this.findViewById(R.id.mc_titlebar)).setSearchBtn("plugin");

        // The title is the "categoryname" extra as passed in.
        setBarTitle(categoryName);

        initFooter();

        // The first request uses whatever pageCount the base class holds at creation.
        onPageChanged(pageCount);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The bus calls onEventMainThread on the main thread, so the adapter can be touched here. Only
     * the first model whose id equals the event's id is updated, and then the loop stops.
     */
    public void onEventMainThread(RefreshEvent refreshEvent) {
        for (JSModel jsModel : this.models) {
            JSModel temp = refreshEvent.model;
            if (jsModel.getId().equals(temp.getId())) {
                jsModel.setState(temp.getState());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every return to the foreground, so rows show any state changed while the
        // activity was hidden.
        adapter.notifyDataSetChanged();
    }

}
