/*
 * Shows the user's collected maps. It reads every MapItem row from the "maprec" FinalDb and marks
 * each map that has a matching local world folder, using the world list from DownloadManager2. It
 * then hands the result to a MapListAdapter2. onCreate opens the database and builds the adapter.
 * onCreateView must load the world list before the maps, because the marking reads it. The map
 * lists are static and shared by all instances; onDestroy deletes un-collected rows and clears
 * them.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.SearchItemClickListener;
import com.sj4399.mcpetool.Util.CollectCountUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class MyCollectMapFragment extends Fragment {
    private View rootView;
    private ListView listView;
    private LinearLayout emptyView;
    private MapListAdapter2 adapter;
    public FinalDb db;
    public static List<MapItem> collectedMaps = new ArrayList<MapItem>();
    /**
     * Holds the same list object as DownloadManager2.localWorlds, not a copy.
     */
    public static List<WorldListItem> worldItems;
    public static List<MapItem> mapItems;

    private void loadCollectedMaps() {
        // If findAll throws, the error is logged and mapItems keeps whatever it held before.
        try {
            mapItems = db.findAll(MapItem.class);
        } catch (Exception e) {
            Logger.error("MyCollectMap", "", e);
        }
        collectedMaps.clear();
        if (mapItems.size() != 0) {
            emptyView.setVisibility(View.GONE);
            // Iterates from the last row to the first. With rows a, b, c, the loop appends c, b,
            // a, and the reverse below restores a, b, c, so the net order is the findAll order.
            for (int i = mapItems.size(); i > 0; i--) {
                // stateid 2 marks a map whose world folder already exists locally
                for (int p = 0; p < worldItems.size(); p++) {
                    if (worldItems.get(p).folder.getName().equals(mapItems.get(i - 1).name)) {
                        mapItems.get(i - 1).stateid = 2;
                        break;
                    } else {
                        mapItems.get(i - 1).stateid = 0;
                    }
                }
                // Items are appended to the static list, which is cleared before each load and in
                // onDestroy.
                collectedMaps.add(mapItems.get(i - 1));
            }
        }
        java.util.Collections.reverse(collectedMaps);
        adapter.setItems(collectedMaps);

        if (collectedMaps.size() > 0) {
            // The count is written only when at least one map is listed.
            CollectCountUtil.setMapCount(getActivity(), collectedMaps.size());
        }
        listView.setAdapter(adapter);


    }

    public void loadWorldItems() {
        worldItems = DownloadManager2.localWorlds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MapListAdapter2(getActivity());
        db = FinalDb.create(getActivity(), "maprec");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mycollect_map, container, false);
        listView = (ListView) rootView.findViewById(R.id.collect_map_lv);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        emptyView = (LinearLayout) rootView.findViewById(R.id.no_collect_ll);
        // The world list must be set before loadCollectedMaps, which compares folder names against
        // it.
        loadWorldItems();
        loadCollectedMaps();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (MapItem item : collectedMaps) {
            if (!item.collected) {
                // The where clause compares the id column with the item's mapid.
                db.deleteByWhere(MapItem.class, "id=" + item.getMapid());
            }
        }
        collectedMaps.clear();
        // mapItems is cleared as well, so the next findAll result starts from empty.
        mapItems.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the world reference and redraws the list; stateid values are not recomputed
        // until loadCollectedMaps runs again.
        loadWorldItems();
        adapter.notifyDataSetChanged();
    }
}
