/*
 * Shows the user's collected skins from a SkinCollectDb named "skincollect". onCreateView reads
 * every stored skin, fills the static list only if it is empty, and binds it to a fresh
 * SkinsListAdapter. onDestroy deletes the skins no longer marked collected, closes the store and
 * clears both static lists.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sj4399.mcpetool.Adapter.SkinsListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.SearchItemClickListener;
import com.sj4399.mcpetool.Util.CollectCountUtil;
import com.sj4399.mcpetool.Util.database.SkinCollectDb;
import com.sj4399.mcpetool.model.SkinsItem;

import java.util.ArrayList;
import java.util.List;

public class MyCollectSkinFragment extends Fragment {
    private View rootView;
    private ListView listView;
    private LinearLayout emptyView;
    SkinsListAdapter adapter;
    /**
     * Static and shared; its contents survive a view recreation until onDestroy clears them.
     */
    public static List<SkinsItem> collectedSkins = new ArrayList<>();
    public static List<SkinsItem> skinItems;
    private SkinCollectDb skinDb;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mycollect_skin, container, false);
        listView = (ListView) rootView.findViewById(R.id.collect_skin_lv);
        // The store is opened once, on the first view creation. onDestroy closes it after its
        // deletes.
        if (skinDb == null) {
            skinDb = new SkinCollectDb(getActivity(), "skincollect");
        }
        emptyView = (LinearLayout) rootView.findViewById(R.id.no_collect_ll);
        skinItems = skinDb.getAll();
        // When the list already has items, the loop below starts at 0 and appends nothing, and the
        // reverse is skipped. With rows a, b, c and an empty list, the loop appends c, b, a and
        // the reverse restores a, b, c.
        boolean refill = collectedSkins.isEmpty();
        if (skinItems.size() != 0) {
            emptyView.setVisibility(View.GONE);
            for (int i = refill ? skinItems.size() : 0; i > 0; i--) {
                collectedSkins.add(skinItems.get(i - 1));
            }
        }
        // A new adapter is built on every view creation and gets the shared list.
        adapter = new SkinsListAdapter(getActivity());
        listView.setAdapter(adapter);
        if (refill) {
            java.util.Collections.reverse(collectedSkins);
        }
        adapter.setItems(collectedSkins);

        if (collectedSkins.size() > 0) {
            CollectCountUtil.setSkinCount(getActivity(), collectedSkins.size());
        }
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < collectedSkins.size(); i++) {
            if (!collectedSkins.get(i).collected) {
                // The string id is parsed as an int; an id that is not numeric throws
                // NumberFormatException.
                skinDb.delete(Integer.parseInt(collectedSkins.get(i).getId()));
            }
        }
        // Closed only after all deletes, which need the open store.
        skinDb.close();
        collectedSkins.clear();
        skinItems.clear();
    }
}
