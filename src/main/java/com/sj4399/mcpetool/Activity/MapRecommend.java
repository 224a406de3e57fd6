/*
 * Shows all maps in a list inside a pull-to-refresh scroll view, loaded in pages of 15. onCreate
 * fills the list with 15 copies of one placeholder item and builds a netroid request queue with a
 * disk cache. It then calls loadCache, which reads the last saved JSON from a private file, shows
 * its first page and asks the server for records 0 to 29. Paging listeners, unshown here, work
 * with requestPage and appendNextPage, which copies the next slice of allItems into displayItems.
 * markDateHeaders sets each shown item's date heading and divider flags from the first ten
 * characters of its time.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.Util;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapRecommend extends BaseActivity {

    PullToRefreshScrollView scrollView;

    private ListView listView;

    private MapListAdapter2 adapter;
    /**
     * The list the adapter draws; it starts as placeholders and is then filled from the cache or
     * from allItems.
     */
    List<MapItem> displayItems;
    List<MapItem> allItems;
    /**
     * Static, so the parsed cache outlives this activity instance; each loadCache replaces it.
     */
    public static List<MapItem> cachedMaps;        //从缓存拿到的数据

    /**
     * Builds MapItems from the "data" array. The catch sits outside the loop, so the first bad
     * record ends parsing and returns only the items read before it. A null result also lands in
     * the catch and yields an empty list.
     */
    final List<MapItem> parseMaps(JSONObject result) {
        List<MapItem> items = new ArrayList<MapItem>();
        try {
            JSONArray listItems = result.getJSONArray("data");


            for (int i = 0; i < listItems.length(); i++) {
                MapItem item = new MapItem();
                JSONObject obj = listItems.getJSONObject(i);

                item.id = obj.getInt("m_id");
                item.name = obj.getString("m_name");
                Log.i("querytest", item.name + "");
                item.src = obj.getString("m_src");
                item.img = obj.getString("m_img");
                item.size = obj.getString("m_size");
                item.downloads = obj.getString("m_num");
                item.time = obj.getString("m_time");
                item.author = obj.getString("m_auth");
                item.map_content = obj.getString("m_content");

                // m_studio is optional and falls back to an empty string.
                try {
                    item.studio = obj.getString("m_studio");
                } catch (Exception e) {
                    item.studio = "";
                }
                // The item is marked 2 as soon as a downloaded world folder has the same name as
                // the map; a mismatch sets 0 and keeps looking. With no downloaded maps, the loop
                // does not run and stateid keeps MapItem's initial value.
                for (int m = 0; m < MapActivity.downloadedMaps.size(); m++) {
                    if (MapActivity.downloadedMaps.get(m).folder.getName().equals(item.name)) {
                        item.stateid = 2;
                        break;
                    } else {
                        item.stateid = 0;
                    }
                }
                items.add(item);
            }


        } catch (Exception e) {
        }

        return items;
    }


    final String cacheFileName = "allmapcache";
    private JSONObject cacheJson;
    private MapItem placeholderItem;


    private void loadCache() {
        FileInputStream inputStream = null;
        try {
            inputStream = openFileInput(cacheFileName);

            // available() serves as the file length, and the whole file is read in one call. An
            // empty or missing file leaves cacheJson null, so parseMaps returns an empty list.
            if (inputStream.available() != 0) {
                byte[] buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
                String content = new String(buffer);
                cacheJson = new JSONObject(content);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This empty list is replaced at once by the parse result.
        cachedMaps = new ArrayList<MapItem>();
        cachedMaps = parseMaps(cacheJson);
        // With cached data, the placeholders are replaced by up to pageSize items, so 40 cached
        // maps show 15. With no cached data, the 15 placeholders stay.
        if (cachedMaps.size() != 0) {
            displayItems.clear();
            for (int i = 0; i < Math.min(pageSize, cachedMaps.size()); i++) {
                displayItems.add(cachedMaps.get(i));
            }
        }
        markDateHeaders();
        adapter.notifyDataSetChanged();
        DensityUtil.setListViewHeightBasedOnChildren(listView);//通知后立即更新listview
        // The network request starts only after the cached page is shown.
        requestFirstPage();
    }

    private String baseUrl = "http://api.maps.example";

    /**
     * Every request carries this tag, so onDestroy can cancel them all together.
     */
    private final String requestTag = "Request-Demo";

    /**
     * pageIndex selects the server range for requestPage; loadedPages counts how many pageSize
     * slices of allItems are already shown.
     */
    int pageIndex = 0;
    int loadedPages = 0;
    int pageSize = 15;

    boolean loading = false;


    final void requestFirstPage() {
        loading = true;
        // This range is fixed at records 0 to 29, two pages of 15, regardless of pageIndex.
        String url = baseUrl + "/service/mapListApi/index/Start/" + "0/End/29";
        // A 5000 ms initial timeout, up to 20 retries and a backoff multiplier of 1, so the
        // timeout does not grow between tries.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 20, 1f);
        com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, null, new FirstPageListener(this));
        request.setRetryPolicy(retryPolicy);
        request.setTag((Object) requestTag);
        requestQueue.add(request);
    }

    final void requestPage() {
        // Both ends are inclusive: pageIndex 2 requests Start/30/End/44.
        String url = baseUrl + "/service/mapListApi/index/Start/" + (pageIndex * pageSize) + "/End/" + ((pageIndex + 1) * pageSize - 1);
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 20, 1f);
        com.duowan.mobile.netroid.request.JsonObjectRequest request = new com.duowan.mobile.netroid.request.JsonObjectRequest(url, null, new NextPageListener(this));
        request.setRetryPolicy(retryPolicy);
        request.setTag((Object) requestTag);
        requestQueue.add(request);
    }

    /**
     * 把下一页的数据追加到显示列表
     */
    final void appendNextPage() {
        // Copies the slice that starts at loadedPages * pageSize, cut short at the end of
        // allItems. With loadedPages 1, 22 items copy indices 15 to 21 and 40 items copy 15 to 29.
        // loadedPages goes up by one even when nothing was copied.
        if (allItems.size() < (loadedPages + 1) * pageSize) {
            for (int i = loadedPages * pageSize; i < allItems.size(); i++) {
                displayItems.add(allItems.get(i));
            }
        } else {
            for (int i = loadedPages * pageSize; i < (loadedPages + 1) * pageSize; i++) {
                displayItems.add(allItems.get(i));
            }
        }
        markDateHeaders();
        adapter.notifyDataSetChanged();
        DensityUtil.setListViewHeightBasedOnChildren(listView);
        loadedPages += 1;
    }

    com.duowan.mobile.netroid.RequestQueue requestQueue;

    TextView loadingView;

    @Override
    protected int getLayoutResId() {
        return R.layout.map_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = (TextView) findViewById(R.id.jiazaizhong);

        setBarTitle("全部地图");
        // The same placeholder object is added all 15 times, so it stands in for every row until
        // real data arrives.
        placeholderItem = new MapItem();
        Util.initmapItemTmp(placeholderItem);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.allmap_scrollview);
        listView = (ListView) findViewById(R.id.allmaplistview);
        displayItems = new ArrayList<MapItem>();
        for (int i = 0; i < pageSize; i++) {
            displayItems.add(placeholderItem);
        }
        adapter = new MapListAdapter2(this, displayItems);
        listView.setAdapter(adapter);
        allItems = new ArrayList<MapItem>();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(MapRecommend.this, MapDetailPageActivity.class);
                // The item goes over as a serializable extra under "mapitem", the key
                // MapDetailPageActivity reads.
                intent.putExtra("mapitem", displayItems.get(position));
                startActivity(intent);
            }
        });
        File cacheDir = new File(getCacheDir(), "netroid");
        // Responses are cached on disk under cache/netroid, up to 50 * 1024 * 1024 bytes.
        requestQueue = ImageHelper.newRequestQueue(getApplicationContext(), new com.duowan.mobile.netroid.cache.DiskCache(cacheDir, 50 * 1024 * 1024));
        // loadCache must run after requestQueue is built, because it ends with requestFirstPage,
        // which adds a request to that queue.
        loadCache();
        initRefresh();
    }

    private void initRefresh() {
        scrollView = (PullToRefreshScrollView) findViewById(R.id.allmap_scrollview);
        // BOTH allows pulling from the top and from the bottom, and the refresh listener receives
        // both gestures.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);

        scrollView.setOnRefreshListener(new MapRefreshListener(this));
    }

    /**
     * Kept between calls, so a new pass compares its first items with the date the previous pass
     * ended on.
     */
    private String lastDate = "";

    /**
     * A new date puts a heading on the item and hides the divider above it; a repeated date shows
     * the divider above instead. For times starting "D1", "D1", "D2", item 0 gets a heading, item
     * 1 none (item 0's divider shown), and item 2 a heading (item 1's divider hidden). Items with
     * an empty time are skipped and leave lastDate unchanged.
     */
    private void markDateHeaders() {
        for (int i = 0; i < displayItems.size(); i++) {
            if (displayItems.get(i).time.equals("")) {
                continue;
            }
            if (!displayItems.get(i).time.substring(0, 10).equals(lastDate)) {
                lastDate = displayItems.get(i).time.substring(0, 10);
                displayItems.get(i).showdate = true;
                if (i > 0) {
                    displayItems.get(i - 1).showdivider = false;
                }
            } else {
                displayItems.get(i).showdate = false;
                if (i > 0) {
                    displayItems.get(i - 1).showdivider = true;
                }
            }
        }
        // The first item always gets a heading when it has a time, even if lastDate from an
        // earlier pass matched it.
        if (displayItems.size() != 0 && !displayItems.get(0).time.equals("")) {
            displayItems.get(0).showdate = true;
        }
    }

    public void onPause() {
        super.onPause();
        // The Umeng pause and resume calls bracket this activity's analytics session.
        MobclickAgent.onPause(this);
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tagged requests are cancelled before the queue is stopped, so their listeners do not run
        // after the activity is destroyed.
        requestQueue.cancelAll(requestTag);
        requestQueue.stop();
    }
}
