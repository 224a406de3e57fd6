/*
 * Shows the maps of one category, chosen by the "classid" and "classname" intent extras. onCreate
 * fills the list with 15 placeholder rows. loadCachedMaps then swaps in up to 15 maps parsed from
 * a per-category cache file and sends the sort request. Map pages and the sort list are fetched as
 * JSON through a Netroid request queue, and callback classes that receive this activity handle the
 * results. loadNextPage copies the next slice of allItems into displayedItems, which backs the
 * adapter, and the list is resized to its full content height after each change.
 */
package com.sj4399.mcpetool.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.mobile.netroid.request.JsonObjectRequest;
import com.duowan.mobile.netroid.DefaultRetryPolicy;
import com.duowan.mobile.netroid.RequestQueue;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.sj4399.mcpetool.Adapter.MapListAdapter2;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.GestureListener;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.Util.Util;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.download.image.ImageCache;
import com.sj4399.mcpetool.uikit.MCTitleBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 该Activity用于加载某分类下的地图资源，封装为ListAdapter
public class ClassMapList extends BaseActivity implements OnTouchListener {
	PullToRefreshScrollView scrollView;
	private String baseUrl = "http://api.maps.example";
    private final String requestTag = "Request-Demo";
	public GestureDetector gestureDetector = null;

	/**
	 * Static, so each launch overwrites the category, and any other code reading these sees the
	 * last one opened.
	 */
	public static String classId;
	public static String className;
	boolean isSorting = false;
	/**
	 * Full list that loadNextPage pages through; displayedItems is what the adapter draws, and it
	 * grows by one page per loadNextPage call.
	 */
	List<MapItem> allItems;
	List<MapItem> displayedItems;
	private ListView listView;
	private MapItem placeholderItem;
	private JSONObject cachedJson;
	private MapListAdapter2 adapter;
	TextView loadingText;
	/**
	 * Static; holds the maps that loadCachedMaps parsed from the cache file.
	 */
	public static List<MapItem> mapList;
	/**
	 * Offset used by requestMapPage: page n covers rows n*pageSize to (n+1)*pageSize-1.
	 */
	int pageIndex = 0;
	int recommendPage = 0;// 当前推荐页
	int pageSize = 15;// 每页的item总数
	/**
	 * Date prefix of the last item checked by markDateDividers; it is never reset, so it carries
	 * over from one call to the next.
	 */
	private String lastDate = "";
	RequestQueue requestQueue;
	String cacheFileName;

	@Override
	protected int getLayoutResId() {
		return R.layout.map_recommend;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle bundle = this.getIntent().getExtras();
		classId = bundle.getString("classid");
		className = bundle.getString("classname");
		loadingText = (TextView) findViewById(R.id.jiazaizhong);
		placeholderItem = new MapItem();
		Util.initmapItemTmp(placeholderItem);
		displayedItems = new ArrayList<MapItem>();
		// Fifteen references to the same placeholder object give the list rows to draw before any
		// data arrives.
		for (int i = 0; i < 15; i++)
			displayedItems.add(placeholderItem);
		cacheFileName = "mapclass" + classId;
		scrollView = (PullToRefreshScrollView) findViewById(R.id.allmap_scrollview);
		listView = (ListView) findViewById(R.id.allmaplistview);
		adapter = new MapListAdapter2(this, displayedItems, classId);
		listView.setAdapter(adapter);
		allItems = new ArrayList<MapItem>();
		listView.setOnTouchListener(this);
		listView.setOnItemClickListener(new MapItemClickListener(this));

		MCTitleBar titlebar = (MCTitleBar) findViewById(R.id.mc_titlebar);
		titlebar.setSearchBtn("map");

		gestureDetector = new GestureDetector(this, new GestureListener(this));
		File file = new File(this.getCacheDir(), "netroid");
		// The disk cache is 52428800 bytes, that is 50 × 1024 × 1024, kept in the "netroid" folder
		// under the app cache directory.
		requestQueue = ImageHelper.newRequestQueue(getApplicationContext(),
				new com.duowan.mobile.netroid.cache.DiskCache(file, 52428800));
		// Must run after the adapter and request queue exist, because it notifies the adapter and
		// queues the sort request.
		loadCachedMaps();
	    initPullToRefresh();

	}
	/**
	 * Maps full-width characters to half-width. The ideographic space becomes ' ', the ideographic
	 * comma becomes ',', and U+FF01..U+FF5E are shifted down by 65248 (0xFEE0) onto ASCII, so 'Ａ'
	 * (0xFF21) becomes 'A' (0x41). All other characters pass through unchanged.
	 */
	public static String toHalfWidth(String s){
		char c[]=s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if(c[i]=='\u3000'){//全角空格
				c[i]=' ';
			}
			else if(c[i]=='\u3001'){//全角、
				c[i]=',';
			}
			else if(c[i]>'\uFF00'&&c[i]<'\uFF5F'){
				c[i]-=65248;
			}
		}
		return new String(c);
	}
	/**
	 * Builds MapItems from the "data" array. Any exception, including a null object or a missing
	 * required field, ends parsing and returns the items read so far, so a null cache gives an
	 * empty list. Only "m_studio" is optional, and it falls back to "".
	 */
	List<MapItem> parseMapList(JSONObject object) {
		List<MapItem> items = new ArrayList<MapItem>();
		try {
            JSONArray jsonArray = object.getJSONArray("data");
            MapItem item;
            for (int i = 0; i < jsonArray.length(); i++) {
                item = new MapItem();
                JSONObject itemObject = jsonArray.getJSONObject(i);
                item.id = itemObject.getInt("m_id");
                item.name = itemObject.getString("m_name");
                Log.i("querytest", (item.name) + "");

                item.src = itemObject.getString("m_src");
                item.img = itemObject.getString("m_img");
                item.size = itemObject.getString("m_size");
                item.downloads = itemObject.getString("m_num");
                item.time = itemObject.getString("m_time");
                item.author = itemObject.getString("m_auth");
				item.map_content=itemObject.getString("m_content");
				try{
					item.studio=itemObject.getString("m_studio");
				}catch (Exception e){
					item.studio="";
				}
				// stateid becomes 2 when a downloaded map's folder name equals the map name, and 0
				// otherwise. With no downloaded maps the loop never runs and stateid keeps its
				// default.
				for (int j = 0; j < MapActivity.downloadedMaps.size(); j++) {
					if (MapActivity.downloadedMaps.get(j).folder.getName().equals
							(item.name)) {
						item.stateid = 2;
						break;
					} else
						item.stateid = 0;
				}
                items.add(item);
            }
        } catch (Exception ex) {
        }
		return items;
	}

	/**
	 * Reads the category's cache file from internal storage as one JSON object. A missing or empty
	 * file leaves cachedJson as it was (null on first use), so parsing yields nothing and the 15
	 * placeholders stay.
	 */
	private void loadCachedMaps() {
		setBarTitle(className);
		FileInputStream fis = null;
		try {
			fis = openFileInput(cacheFileName);
			byte[] buffer;
			// available() is taken as the whole file size, and a single read call fills the
			// buffer.
			if (fis.available() != 0) {
				buffer = new byte[fis.available()];
				fis.read(buffer);
				String responseData = new String(buffer);
				cachedJson = new JSONObject(responseData);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		mapList = new ArrayList<MapItem>();
		mapList = parseMapList(cachedJson);
		// Only the first 15 cached maps are shown; for example, 40 cached maps give 15 rows and 7
		// give 7.
		if (mapList.size() != 0) {
			displayedItems.clear();
			if (mapList.size() >= 15)
				for (int i = 0; i < 15; i++)
					displayedItems.add(mapList.get(i));
			else
				for (int i = 0; i < mapList.size(); i++)
					displayedItems.add(mapList.get(i));
		}
		adapter.notifyDataSetChanged();
		adjustListViewHeight(listView);
		// The sort request is sent on every call, whether or not the cache held data.
		requestSortList();
	}
	/**
	 * Sets the list's height to the sum of all row heights plus the dividers between them, so
	 * every row is laid out at once. Each row is built with getView and measured with no
	 * constraints; for example, 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304.
	 */
	public static void adjustListViewHeight(ListView listView) {
		if (listView == null)
			return;

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0, rowCount = listAdapter.getCount(); i < rowCount; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();

		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ listView.getDividerHeight()
				* (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	private void initPullToRefresh() {
		scrollView = (PullToRefreshScrollView) findViewById(R.id.allmap_scrollview);
        // BOTH enables pulling from the top as well as from the bottom.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
		scrollView.setOnRefreshListener(new MapRefreshListener(this));
	}

	// 请求下一页地图数据
	final void requestMapPage() {
		String fullUrl = baseUrl + "/service/mapListApi/index/" + "Start/"
				+ (pageIndex) * pageSize + "/End/" + ((pageIndex + 1) *
                pageSize - 1) + "/MapClassId/" + classId;
		JsonObjectRequest request = new JsonObjectRequest(
				fullUrl, null,
				new MapPageCallback(this));
		request.setRetryPolicy(new DefaultRetryPolicy(
				5000, 20, 1.0f));
		request.setTag((Object) requestTag);
		requestQueue
				.add(request);

	}
	// 取得排序
	final void requestSortList() {
		isSorting = true;
		String fullUrl = baseUrl + "/service/mapSortApi/index/" +
				"Start/0/End/29"
				+ "/MapClassId/" + classId;
		JsonObjectRequest request = new JsonObjectRequest(
				fullUrl, null, new SortCallback(this));
		request.setRetryPolicy(new DefaultRetryPolicy(
				5000, 20, 1.0f));
		request.setTag((Object) requestTag);
		requestQueue
				.add(request);
	}

	// 加载下一页地图
	final void loadNextPage() {
		if (allItems.size() < ((recommendPage + 1) * pageSize)) {
			for (int i = recommendPage * pageSize; i < allItems.size(); i++)
				displayedItems.add(allItems.get(i));
		} else
			for (int i = recommendPage * pageSize; i < (recommendPage + 1) *
					pageSize; i++)
				displayedItems.add(allItems.get(i));
		// 标记日期信息
		markDateDividers();
		adapter.notifyDataSetChanged();
		adjustListViewHeight(listView);
		recommendPage++;
	}

	// 标记日期分割线
	private void markDateDividers() {
		MapItem item;
		for (int i = 0; i < displayedItems.size(); i++) {
			item = displayedItems.get(i);
			if (item.time.equals(""))
				break;
			if (!item.time.substring(0, 10).equals(lastDate)) {
				lastDate = item.time.substring(0, 10);
				item.showdate = true;
				if (i > 0) {
					MapItem previous = displayedItems.get(i - 1);
					previous.showdivider = false;
				}
			} else {
				item.showdate = false;
				if (i > 0) {
					MapItem previous = displayedItems.get(i - 1);
					previous.showdivider = true;
				}
			}
		}
	}

	/**
	 * Fills a dialog with the image, author, half-width content and studio of the item at position
	 * in displayedItems. show() runs before setContentView so that the custom layout replaces the
	 * one the dialog installs when it is shown.
	 */
	public void showMapDialog(int position) {

		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		window.setContentView(R.layout.dialog_map_content);
		window.setGravity(Gravity.CENTER);
		ImageView image = (ImageView) window.findViewById(R.id.map_img);
		TextView authortv=(TextView) window.findViewById(R.id.author);
		TextView studiotv=(TextView) window.findViewById(R.id.studio);
		TextView contenttv=(TextView) window.findViewById(R.id.map_content_tv);
		image.setImageBitmap(ImageCache.getBitmap(displayedItems.get(position).img));


		authortv.setText("作者：" + displayedItems.get(position).author);
		contenttv.setText(toHalfWidth(displayedItems.get(position).map_content));
		// parseMapList stores "" rather than null for a missing studio, so the view stays visible
		// for parsed items.
		if (displayedItems.get(position).studio == null) {
			studiotv.setVisibility(View.GONE);
		} else {
			studiotv.setText("  " + displayedItems.get(position).studio);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Hands every touch on the list to the gesture detector and reports whether it consumed
		// the event.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests that carry this activity's tag before stopping the queue.
		requestQueue.cancelAll(requestTag);
		requestQueue.stop();
	}
}
