/*
 * On a tap in the "all" results, takes the row's adapter item. When that item is a
 * SearchAllModule, its type string goes to the fragment's onKeywordClick.
 */
package com.sj4399.mcpetool.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.model.search.SearchAllModule;

/**
 * A type's part of the "all" search tapped: opens that type's tab.
 */
class SearchAllItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchResultAllFragment fragment;

    SearchAllItemClickListener(SearchResultAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any other kind of row, or a null item, fails this check and the tap is ignored.
        if (item instanceof SearchAllModule) {
            fragment.onKeywordClick(((SearchAllModule) item).getType());
        }
    }
}
