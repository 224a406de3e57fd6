/*
 * Shows the user's collected scripts in a list. When the view is created, it reads every JSModel
 * row from the "maprec" FinalDb, gives each row a download state taken from DownloadManager2,
 * reverses the order and hands the list to a JSListAdapter. The list is held in a static field, so
 * every instance shares it and it outlives the view. onDestroy deletes the rows whose items are no
 * longer marked collected and then empties the list. onCreate must run before onCreateView,
 * because loading needs the adapter that onCreate builds.
 */
package com.sj4399.mcpetool.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sj4399.mcpetool.Adapter.JSListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.base.SearchItemClickListener;
import com.sj4399.mcpetool.Util.CollectCountUtil;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.model.JSMngModel;
import com.sj4399.mcpetool.model.JSModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class MyCollectJsFragment extends Fragment {


    private View rootView;
    private ListView listView;
    private JSListAdapter adapter;
    /**
     * Shared by all instances of the fragment; each load replaces it with the list returned by
     * findAll.
     */
    public static List<JSModel> collectedJs = new ArrayList<>();
    public static List<JSMngModel> collectedJsManagers = new ArrayList<>();
    public FinalDb db;
    private LinearLayout emptyView;

    /**
     * State example: a row whose md5 matches a jsMngList entry and whose id is also in
     * downloadingIds gets 2 from the first loop and then 1 from the second, so it ends at 1.
     */
    private void loadCollectedJs() {

        collectedJs = db.findAll(JSModel.class);
        // The empty view is only ever hidden here; with no rows it keeps its layout visibility.
        if (collectedJs.size() != 0) {
            emptyView.setVisibility(View.GONE);
            for (int i = 0; i < collectedJs.size(); i++) {
                // 2 when a matching local script exists, 1 while it is being downloaded, else 0
                collectedJs.get(i).setState(0);
                for (int p = 0; p < DownloadManager2.jsMngList.size(); p++) {
                    if (DownloadManager2.jsMngList.get(p).getMd5()
                            .equals(collectedJs.get(i).getMd5())) {
                        collectedJs.get(i).setState(2);
                        break;
                    }
                }
                for (int p = 0; p < DownloadManager2.downloadingIds.size(); p++) {
                    if (DownloadManager2.downloadingIds.get(p).equals(collectedJs.get(i).getId())) {
                        collectedJs.get(i).setState(1);
                        break;
                    }
                }

            }
        }
        // Reversing puts the last row returned by findAll at the top of the list.
        Collections.reverse(collectedJs);
        // The stored count is written only for a non-empty list, so it keeps its earlier value
        // when nothing is collected.
        if (collectedJs.size() > 0) {
            CollectCountUtil.setJsCount(getActivity(), collectedJs.size());
        }
        adapter.setItems(collectedJs);
        listView.setAdapter(adapter);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new JSListAdapter(getActivity());

        Log.i("downloadtest", "oncreatejs");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        Log.i("downloadtest", "oncreateviewjs");
        rootView = inflater.inflate(R.layout.fragment_mycollect_js, container, false);
        listView = (ListView) rootView.findViewById(R.id.collect_js_lv);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        emptyView = (LinearLayout) rootView.findViewById(R.id.no_collect_js_ll);
        // The database must be opened before loadCollectedJs, which queries it.
        db = FinalDb.create(getActivity(), "maprec");
        loadCollectedJs();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // items un-collected while the list was shown are removed from the database
        for (int i = 0; i < collectedJs.size(); i++) {
            if (!collectedJs.get(i).isCollected()) {
                // The where clause compares the id column with the item's jsid, not with the getId
                // value that the state loop uses.
                db.deleteByWhere(JSModel.class, "id=" + collectedJs.get(i).getJsid());
            }
        }
        // Clearing the shared list stops the next instance from seeing stale entries before it
        // loads.
        collectedJs.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("downloadtest", "onresumejs");
        // This assigns a reference, so collectedJsManagers and DownloadManager2.jsMngList are
        // the same list object afterwards.
        collectedJsManagers = DownloadManager2.jsMngList;
        adapter.notifyDataSetChanged();
    }

}
