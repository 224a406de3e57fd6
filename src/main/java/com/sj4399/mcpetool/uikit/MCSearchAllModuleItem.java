/*
 * Shows one titled group of search results as a list sized to fit its rows, with a button leading
 * to the full group. setData picks the list adapter from the module's type and wires item taps and
 * the button to the OnSearchModuleAllClickListener, which is read at tap time and so may be set
 * before or after setData.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.mcpetool.Adapter.JSListAdapter;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.Adapter.SkinsListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.listener.OnSearchModuleAllClickListener;
import com.sj4399.mcpetool.model.search.SearchAllModule;

/**
 * 描述：全部界面下搜索结果列表单项
 */
public class MCSearchAllModuleItem extends FrameLayout {
    public static final String TAG = MCSearchAllModuleItem.class.getSimpleName();

    private Context context;
    private TextView titleText;
    private TextView detailButton;
    private ListView resultList;


    public MCSearchAllModuleItem(Context context) {
        super(context);
        init(context);
    }

    public MCSearchAllModuleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MCSearchAllModuleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor ends here, so the three child views are looked up right after the title
     * layout is inflated into this view.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.list_item_search_result_all_title, this, true);
        titleText = (TextView) findViewById(R.id.tv_search_all_title);
        resultList = (ListView) findViewById(R.id.listview_search_result_all_item);
        detailButton = (TextView) findViewById(R.id.btn_search_result_go_detail);
        onInit();
    }

    private void onInit() {
    }

    OnSearchModuleAllClickListener clickListener;
    public void setOnSearchModuleAllClickListener(OnSearchModuleAllClickListener listener) {
        this.clickListener = listener;
    }

    public void setData(SearchAllModule module) {
        titleText.setText(module.getTitle());
        // The button text is 全部 followed by the module's title.
        detailButton.setText("全部" + module.getTitle());
        SkinsListAdapter skinAdapter = null;
        // The type strings map, skin and plugin choose MapListAdapter2, SkinsListAdapter and
        // JSListAdapter; any other type leaves whatever adapter the list already had, and a null
        // type throws.
        if (module.getType().equals("map")) {
            MapListAdapter2 mapAdapter = new MapListAdapter2(context);
            resultList.setAdapter(mapAdapter);
            mapAdapter.setItems(module.getItems());
        } else if (module.getType().equals("skin")) {
            skinAdapter = new SkinsListAdapter(context, module.getItems());
            this.resultList.setAdapter(skinAdapter);
        } else if (module.getType().equals("plugin")) {
            JSListAdapter jsListAdapter = new JSListAdapter(context);
            this.resultList.setAdapter(jsListAdapter);
            jsListAdapter.setItems(module.getItems());
        }

        // Only a skin module passes a non-null adapter to goDetail; for map and plugin modules the
        // third argument is null.
        final SkinsListAdapter finalSkinAdapter = skinAdapter;
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (clickListener != null) {
                    clickListener.goDetail(position, module.getTitle(), finalSkinAdapter);
                }
            }
        });

        // hasMore alone decides whether the button shows; a tap on it forwards the title to
        // goTabGroup.
        if (module.hasMore()) {
            detailButton.setVisibility(VISIBLE);
        } else {
            detailButton.setVisibility(GONE);
        }
        detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.goTabGroup(module.getTitle());
            }
        });
        // Runs last, once the list holds this module's adapter and items.
        DensityUtil.setListViewHeightBasedOnChildren(resultList);
    }
}
