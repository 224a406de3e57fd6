/*
 * Opens the detail screen for the clicked row's item type. A map, script or skin item is put into
 * an Intent under that screen's extra key and started from the fragment. Any other item type opens
 * nothing.
 */
package com.sj4399.mcpetool.base;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.Activity.MapDetailPageActivity2;
import com.sj4399.mcpetool.Activity.js.JSDetailPageActivity2;
import com.sj4399.mcpetool.Activity.skins.SkinsDetailActivity2;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.model.JSModel;
import com.sj4399.mcpetool.model.SkinsItem;

/**
 * A map, script or skin tapped in a search result or a collection: opens its detail page.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    private final Fragment fragment;

    public SearchItemClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Asking the AdapterView rather than a particular adapter lets one listener serve any list
        // that holds these item types.
        Object item = parent.getItemAtPosition(position);
        Intent intent;
        if (item instanceof MapItem) {
            // Each type travels under its own extra key, and the screen that receives it has to
            // read the same key.
            intent = new Intent(fragment.getActivity(), MapDetailPageActivity2.class).putExtra("mapitem", (MapItem) item);
        } else if (item instanceof JSModel) {
            intent = new Intent(fragment.getActivity(), JSDetailPageActivity2.class)
                    .putExtra(JSModel.BUNDLE_JS_ITEM, (JSModel) item);
        } else if (item instanceof SkinsItem) {
            intent = new Intent(fragment.getActivity(), SkinsDetailActivity2.class)
                    .putExtra("extra_skin_object", (SkinsItem) item);
        } else {
            // A null item fails every instanceof test and also ends here.
            return;
        }
        fragment.startActivity(intent);
    }
}
