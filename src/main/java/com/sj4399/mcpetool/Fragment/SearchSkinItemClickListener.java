package com.sj4399.mcpetool.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.Activity.skins.SkinsDetailActivity2;
import com.sj4399.mcpetool.model.SkinsItem;

/**
 * A skin found by the search tapped: opens its detail page.
 */
class SearchSkinItemClickListener implements AdapterView.OnItemClickListener {
    private final SearchResultSkinFragment fragment;

    SearchSkinItemClickListener(SearchResultSkinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof SkinsItem) {
            Intent intent = new Intent(fragment.getActivity(), SkinsDetailActivity2.class);
            intent.putExtra("extra_skin_object", (SkinsItem) item);
            fragment.startActivityForResult(intent, 0);
        }
    }
}
