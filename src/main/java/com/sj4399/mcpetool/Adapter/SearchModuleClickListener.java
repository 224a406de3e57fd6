/*
 * Handles taps in the combined search results. The group title names the result module, which is
 * looked up in the adapter's results list. goDetail picks the detail page from the item's runtime
 * type; goTabGroup passes the module's type on to the adapter's listener.
 */
package com.sj4399.mcpetool.Adapter;

import android.content.Context;
import android.content.Intent;

import com.sj4399.mcpetool.Activity.MapDetailPageActivity2;
import com.sj4399.mcpetool.Activity.js.JSDetailPageActivity2;
import com.sj4399.mcpetool.Activity.skins.SkinsDetailActivity2;
import com.sj4399.mcpetool.listener.OnSearchModuleAllClickListener;
import com.sj4399.mcpetool.model.JSModel;
import com.sj4399.mcpetool.model.search.SearchAllModule;
import com.sj4399.mcpetool.Util.database.MapItem;

import java.io.Serializable;

/**
 * Taps in a type's part of the "all" search results: an item opens its detail page, the "all"
 * button that type's tab.
 */
class SearchModuleClickListener implements OnSearchModuleAllClickListener {
    private final SearchResultAllAdapter adapter;

    SearchModuleClickListener(SearchResultAllAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns the first module with an equal title, or null when none matches. Both callers need a
     * match; goTabGroup dereferences the result at once.
     */
    private SearchAllModule moduleTitled(String title) {
        for (SearchAllModule module : adapter.results) {
            if (module.getTitle().equals(title)) {
                return module;
            }
        }
        return null;
    }

    @Override
    public void goDetail(int position, String title, SkinsListAdapter skinAdapter) {
        SearchAllModule module = moduleTitled(title);
        // For skins, the item comes from the skin grid's adapter; for other types, from the
        // module's own list at that position.
        Object item = skinAdapter != null ? skinAdapter.getSkinsItem(position) : module.getItems().get(position);
        Context context = adapter.inflater.getContext();
        Intent intent;
        // Maps and scripts get their own pages, and anything else opens the skin page. The item
        // goes in as a Serializable extra under each page's key.
        if (item instanceof MapItem) {
            intent = new Intent(context, MapDetailPageActivity2.class).putExtra("mapitem", (Serializable) item);
        } else if (item instanceof JSModel) {
            intent = new Intent(context, JSDetailPageActivity2.class).putExtra(JSModel.BUNDLE_JS_ITEM, (Serializable) item);
        } else {
            intent = new Intent(context, SkinsDetailActivity2.class).putExtra("extra_skin_object", (Serializable) item);
        }
        context.startActivity(intent);
    }

    @Override
    public void goTabGroup(String title) {
        // Asks the search screen to switch to this module's type.
        adapter.listener.onKeywordClick(moduleTitled(title).getType());
    }
}
