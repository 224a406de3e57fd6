package com.sj4399.mcpetool.base;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.Activity.MapDetailPageActivity2;
import com.sj4399.mcpetool.Activity.js.JSDetailPageActivity2;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.model.JSModel;

/**
 * A search result tapped: opens the map's or the script's detail page.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final BaseSearchFragment fragment;

    SearchItemClickListener(BaseSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        Intent intent;
        if (item instanceof MapItem) {
            intent = new Intent(fragment.getActivity(), MapDetailPageActivity2.class);
            intent.putExtra("mapitem", (MapItem) item);
        } else if (item instanceof JSModel) {
            intent = new Intent(fragment.getActivity(), JSDetailPageActivity2.class);
            intent.putExtra(JSModel.BUNDLE_JS_ITEM, (JSModel) item);
        } else {
            return;
        }
        fragment.startActivity(intent);
    }
}
