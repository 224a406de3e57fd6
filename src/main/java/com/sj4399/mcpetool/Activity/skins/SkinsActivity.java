/*
 * onCreate registers for RefreshEvents, starts loadBanners on a single-thread pool, requests page
 * 0 and then builds the header. Every response, cached or from the network, goes through
 * parseSkins. parseSkins sets hasNextPage and the footer, rebuilds banners and categories when
 * current_page is 0, and then replaces (page 0) or appends the skin rows. Banner auto-scroll runs
 * from onResume until onStop. onDestroy unregisters from the event bus and shuts the pool down.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.duowan.mobile.netroid.Listener;
import com.sj4399.mcpetool.Adapter.SkinsAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.BackgroundTaskRunner;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.api.skins.SkinsApi;
import com.sj4399.mcpetool.base.BaseListActivity;
import com.sj4399.mcpetool.events.RefreshEvent;
import com.sj4399.mcpetool.model.BannerItem;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.SkinsItem;
import com.sj4399.mcpetool.model.SkinsModel;
import com.sj4399.mcpetool.uikit.MCCategoryGridView;
import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import de.greenrobot.event.EventBus;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Skins home. A header holds a banner carousel and a category grid above a paged skin list. Cached
 * skins are read in the background and shown as page 0, and network pages follow.
 */
public class SkinsActivity extends BaseListActivity {

	public final static String TAG = SkinsActivity.class.getSimpleName();
	SkinsAdapter adapter;
	private MCCategoryGridView categoryGrid;
	private List<BannerItem> banners;
	private List<CategoryModel> categories;
	BackgroundTaskRunner taskRunner;
	/**
	 * With one thread, background tasks run one at a time in submission order.
	 */
	private final ExecutorService taskPool = Executors.newFixedThreadPool(1);
	private SliderGallery bannerGallery;
	private LinearLayout dotsLayout;

	public SkinsActivity() {
		// The lists are created here, so they already exist when the first response is parsed and
		// cleared.
		banners = new ArrayList<BannerItem>();
		categories = new ArrayList<CategoryModel>();
		taskRunner = new BackgroundTaskRunner(taskPool);
	}

	private void initHeader() {
        mTitleBar.setSearchBtn( "skin");
		View prev = LayoutInflater.from(this).inflate(
				R.layout.list_item_skins_banner, null);
		bannerGallery = (SliderGallery) prev
				.findViewById(R.id.slider_skins_banner);
		dotsLayout = (LinearLayout) prev.findViewById(R.id.oval_layout);
		// The header is added before setAdapter, which older ListView versions require. Passing
		// false makes it unselectable, so taps on it do not reach the item listener.
		listView.getRefreshableView().addHeaderView(prev, null, false);
		listView.getRefreshableView().setHeaderDividersEnabled(false);

		categoryGrid = (MCCategoryGridView) prev
				.findViewById(R.id.nsg_skins_category);
		adapter = new SkinsAdapter(this);
		listView.setAdapter(adapter);

		listView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped row's SkinsItem comes from the view tag, and its id is what
						// SkinsCollectionActivity loads.
						SkinsItem item = (SkinsItem) view.getTag();
						Intent intent = new Intent(SkinsActivity.this,
								SkinsCollectionActivity.class);
						intent.putExtra("extra_skin_id", item.getId());
						startActivity(intent);
					}
				});

	}

	private void refreshCategories() {
		Logger.debug(TAG, "--insertint-->" + banners.size());
		setupBanners();
		categoryGrid.setCategories(categories, TAG);
	}

	private void setupBanners() {
		// Auto-scroll is stopped before the slides are swapped; onResume starts it again.
		bannerGallery.stopAutoScroll();
		ArrayList<SliderItem> itemList = new ArrayList<SliderItem>();
		for (BannerItem banner : banners) {
			// Each banner becomes a slide carrying its icon and collection id, with the middle
			// argument left null.
			itemList.add(new SliderItem(banner.getIcon(), null, banner.getCollectionId()));
		}
		bannerGallery.setIndicator(dotsLayout, R.drawable.icon_banner_dot_selected,
				R.drawable.icon_banner_dot_unselect, 5000);
		bannerGallery
				.setOnSlideItemClickListener(new SliderGallery.OnSlideItemClickListener() {

					@Override
					public void onItemClick(SliderItem item) {

					}
				});
		bannerGallery.setData(itemList);
	}

	/**
	 * The cache is read on the task runner and parsed as page 0 on the main thread, after onCreate
	 * has built the header. No cache yet shows nothing; a malformed cache is only logged.
	 */
	private void loadBanners() {
		taskRunner.execute(new Runnable() {

			@Override
			public void run() {
				// Runs on the pool thread. With no cached data it returns before any UI work is
				// posted.
				final JSONObject response = SkinsApi.getCachedSkins();
				if (response == null) {
					return;
				}
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							// The cache is always parsed as page 0, so its rows replace the
							// adapter's contents.
							parseSkins(response, 0);
							showContent();
						} catch (JSONException e) {
							Logger.debug(TAG, "首次刷新失败====" + e);
						}
					}
				});
			}
		});
	}

	private void finishLoading() {
		listView.onRefreshComplete();
		showContent();
	}

	@Override
	protected void onPageChanged(final int page) {
		// page is final so the listener can pass it to parseSkins when the reply arrives.
		SkinsApi.requestSkins(page, new Listener<JSONObject>() {

			@Override
			public void onSuccess(JSONObject response) {
				try {
					parseSkins(response, page);
				} catch (JSONException e) {
					// A malformed page still ends the refresh and reveals the content, and it
					// keeps the footer visible instead of the no-more state.
					finishLoading();
					setFooterVisible(true);
				}
			}
		});
	}

	public void parseSkins(JSONObject responseJson, int page)
			throws JSONException {
		// hasNext sets the inherited hasNextPage flag and picks which footer is shown.
		if (responseJson.getBoolean("hasNext")) {
			hasNextPage = true;
			this.setFooterVisible(true);
		} else {
			hasNextPage = false;
			showNoMoreFooter();
		}

		int currentPage = responseJson.getInt("current_page");
		// Banners and categories are rebuilt from the response's own current_page. Rows are
		// replaced or appended according to the page argument.
		if (currentPage == 0) {
			banners.clear();
			JSONArray carouselArray = responseJson.getJSONArray("carousel");
			int count = carouselArray.length();
			for (int i = 0; i < count; i++) {
				JSONObject carouselObject = carouselArray.getJSONObject(i);
				BannerItem item = new BannerItem();
				item.setCollectionId(carouselObject.getString("collection_id"));
				// Only icon and author are optional. Any other missing key throws JSONException
				// out of parseSkins before the adapter is touched, so none of that page's rows are
				// added.
				if (carouselObject.has("icon")) {
					item.setIcon(carouselObject.getString("icon"));
				}
				banners.add(item);
			}
			categories.clear();
			JSONArray cateArray = responseJson.getJSONArray("skinCate");
			int cateCount = cateArray.length();
			for (int i = 0; i < cateCount; i++) {
				JSONObject cateObject = cateArray.getJSONObject(i);
				CategoryModel cateItem = new CategoryModel();
				cateItem.setId(cateObject.getString(SkinsModel.KEY_ID));
				cateItem.setTitle(cateObject.getString(SkinsModel.KEY_TITLE));
				cateItem.setImg(cateObject.getString(SkinsModel.KEY_IMAGE_URL));
				categories.add(cateItem);
			}
			refreshCategories();
		}

		List<SkinsItem> skinsItems = new ArrayList<SkinsItem>();

		JSONArray dataArray = responseJson.getJSONArray("skinList");
		int count = dataArray.length();
		for (int i = 0; i < count; i++) {
			JSONObject skinObj = dataArray.getJSONObject(i);
			SkinsItem skinsItem = new SkinsItem();
			skinsItem.setId(skinObj.getString(SkinsModel.KEY_ID));
			skinsItem.setTitle(skinObj.getString(SkinsModel.KEY_TITLE));
			skinsItem.setImg(skinObj.getString(SkinsModel.KEY_IMAGE_URL));
			if (skinObj.has(SkinsItem.KEY_AUTHOR)) {
				skinsItem.setAuthor(skinObj.getString(SkinsItem.KEY_AUTHOR));
			}
			skinsItem.setType(skinObj.getString(SkinsItem.KEY_TYPE));
			skinsItems.add(skinsItem);
		}
		// Page 0 replaces the rows, for example after a pull-to-refresh or a cache load, while any
		// later page appends to them.
		if (page == 0) {
			adapter.setSkins(skinsItems);
		} else {
			adapter.appendSkins(skinsItems);
		}
		finishLoading();
	}

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Rows are redrawn after any launched activity returns, whatever the request or result
		// code.
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registering lets EventBus deliver RefreshEvent to onEventMainThread, which it calls on
        // the main thread.
        EventBus.getDefault().register(this);

        setBarTitle(getString(R.string.skin));
        showProgressLayout();
		// parseSkins uses the adapter and header views that initHeader creates. These loads
		// therefore depend on their results arriving after onCreate has finished.
		loadBanners();
		onPageChanged(0);
		initHeader();
		Logger.debug(
				TAG,
				"PLAYER="
						+ Utils.getPrefs(1).getString("player_skin",
								""));
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdown lets an already queued cache read finish but accepts no new tasks.
        taskPool.shutdown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bannerGallery.startAutoScroll();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the startAutoScroll in onResume, so banners do not rotate while the activity
        // is hidden.
        bannerGallery.stopAutoScroll();
    }

    /**
     * Any RefreshEvent redraws the rows with the data already in the adapter.
     */
    public void onEventMainThread(RefreshEvent ev) {
        adapter.notifyDataSetChanged();
    }
}
