/*
 * Shows the skins home list with a banner gallery and category grid in its header. When the view
 * is created it reads a cached first-page JSON object in the background and applies it, then
 * requests page 0 from SkinsApi. parseSkinData is the shared step for both sources: it sets the
 * footer and hasMore state and, for a current_page of 0, rebuilds the banners and categories lists
 * and pushes them into the header views. Network pages then fill the adapter, with page 0
 * replacing its items and later pages appending to them. Page-0 responses are also written back to
 * the cache and reported through listener.onCategoriesLoaded.
 */
package com.sj4399.mcpetool.Activity.skins;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.sj4399.mcpetool.Adapter.SkinsListAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.ActivityUtils;
import com.sj4399.mcpetool.Util.AsyncLoader;
import com.sj4399.mcpetool.Util.ClickUtil;
import com.sj4399.mcpetool.Util.IntentUtil;
import com.sj4399.mcpetool.Util.JsonHelper;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.base.BaseHomeFragment;
import com.sj4399.mcpetool.api.skins.SkinsApi;
import com.sj4399.mcpetool.data.skins.SkinsParser;
import com.sj4399.mcpetool.io.JsonCache;
import com.sj4399.mcpetool.model.BannerItem;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.model.SkinsItem;
import com.sj4399.mcpetool.model.SkinsModel;
import com.sj4399.mcpetool.uikit.MCCategoryGridView;
import com.sj4399.mcpetool.uikit.SlidingTabLayout;
import com.sj4399.mcpetool.uikit.slider.SliderGallery;
import com.sj4399.mcpetool.uikit.slider.SliderItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinHomeFragment extends BaseHomeFragment {
    private SlidingTabLayout tabLayout;
    private SliderGallery bannerGallery;
    private MCCategoryGridView categoryGrid;
    private LinearLayout ovalLayout;
    private SkinsListAdapter adapter;
    /**
     * Cleared and refilled only when a payload with current_page 0 is parsed, then turned into
     * gallery slides by updateBanners.
     */
    private List<BannerItem> banners = new ArrayList<>();
    private List<CategoryModel> categories = new ArrayList<>();
    /**
     * One loader is used both for the cache read at startup and for the cache write after each
     * first-page response.
     */
    AsyncLoader cacheTask = new AsyncLoader();

    /**
     * Assigns bannerGallery, ovalLayout and categoryGrid, which updateBanners, updateCategories
     * and onStop use. It also creates the adapter that loadData fills and the item-click handling.
     */
    private void initHeader() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        tabLayout = (SlidingTabLayout) getActivity().findViewById(R.id.slider_tab_indicator);
        View listItemBanner = inflater.inflate(R.layout.list_item_skins_banner, null);
        bannerGallery = (SliderGallery) listItemBanner.findViewById(R.id.slider_skins_banner);
        ovalLayout = (LinearLayout) listItemBanner.findViewById(R.id.oval_layout);
        ListView listView = pullRefreshListView.getRefreshableView();
        // Adds the header as not selectable, so taps on it are not handled as list rows, though it
        // still shifts row positions.
        listView.addHeaderView(listItemBanner, null, false);
        listView.setHeaderDividersEnabled(false);
        categoryGrid = (MCCategoryGridView) listItemBanner.findViewById(R.id.nsg_skins_category);

        adapter = new SkinsListAdapter(getActivity());
        pullRefreshListView.setAdapter(adapter);
        pullRefreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, int i, long l) {
                // two header views precede the adapter's items
                SkinsItem item = adapter.getSkinsItem(i - 2);
                // Taps for which the adapter returns no item are ignored, and isFastClick filters
                // out rapid repeat taps. For example, a tap at list position 5 looks up adapter
                // item 3.
                if (item != null && !ClickUtil.isFastClick()) {
                    // Items of type "card" open the collection screen with their id under
                    // "extra_skin_id". Every other type is handled by SkinItemHelper.
                    if (item.getType().equals("card")) {
                        ActivityUtils.onCollectionClick(getActivity(), item.getTitle());
                        Bundle collectionBundle = new Bundle();
                        collectionBundle.putString("extra_skin_id", item.getId());
                        IntentUtil.startActivity(getActivity(), SkinsCollectionActivity.class, collectionBundle);
                    } else {
                        SkinItemHelper.onItemClick(item, getActivity(), view);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only rebinds the existing rows. No data is requested again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached data is applied through the loader while the network request for page 0 is
        // started straight after.
        loadCachedSkins();
        loadData(0);
        initHeader();
    }

    /**
     * The background step reads the string stored under CACHE_SKINS_LIST and parses it. The
     * main-thread step passes it to parseSkinData as page 0, which updates the footer and header
     * but not the adapter's rows.
     */
    private void loadCachedSkins() {
        cacheTask.execute(new AsyncLoader.Task() {
            @Override
            protected Object doInBackground() {
                return readCache();
            }

            @Override
            protected void onPostExecute(Object result) {
                applyCache((JSONObject) result);
            }

            protected void applyCache(JSONObject result) {
                if (result != null) {
                    try {
                        parseSkinData(result, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            protected JSONObject readCache() {
                try {
                    // Once the fragment is detached, no read happens and null is returned, so
                    // nothing is applied.
                    if (getActivity() != null) {
                        String jsonStr = JsonCache.read(getActivity(), "CACHE_SKINS_LIST");
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        return jsonObject;
                    }
                } catch (JSONException e) {
                    Logger.error("SkinHomeFragment", e.getMessage());
                }
                return null;
            }
        });
    }

    /**
     * Refreshes the banners before handing the categories and tab layout to the grid.
     */
    private void updateCategories() {
        updateBanners();
        categoryGrid.setCategories(categories,
                SkinHomeActivity.class.getSimpleName(), tabLayout);
    }

    private void updateBanners() {
        bannerGallery.stopAutoScroll();
        ArrayList<SliderItem> sliderItems = new ArrayList<>();
        for (BannerItem bannerItem : banners) {
            // The collection id is passed as the slide's third value, and the click listener opens
            // the banner from item.getLink().
            sliderItems.add(new SliderItem(bannerItem.getIcon(), bannerItem.getTitle(), bannerItem.getCollectionId()));
        }

        bannerGallery.setIndicator(ovalLayout, R.drawable.icon_banner_dot_selected, R.drawable.icon_banner_dot_unselect, 5000);
        bannerGallery.setOnSlideItemClickListener(new SliderGallery.OnSlideItemClickListener() {
            @Override
            public void onItemClick(SliderItem item) {
                ActivityUtils.onBannerClick(getActivity(), item.getTitle());
                IntentUtil.openBanner(getActivity(), item.getLink());
            }
        });
        bannerGallery.setData(sliderItems);
    }

    /**
     * Ends the pull-to-refresh indicator and switches from the loading state to the content.
     */
    private void finishLoading() {
        pullRefreshListView.onRefreshComplete();
        onShowContent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_skins_home;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the gallery from auto-scrolling while the fragment is not visible.
        bannerGallery.stopAutoScroll();
    }

    @Override
    protected void loadData(final int pageNum) {
        SkinsApi.loadSkinPage(pageNum, new Listener<JSONObject>() {
            @Override
            public void onError(NetroidError error) {
                super.onError(error);
                retryLoad();
            }

            @Override
            public void onSuccess(final JSONObject response) {
                try {
                    int code = response.getInt("code");
                    if (code == 10000) {
                        final JSONObject result = response.getJSONObject("data");
                        // The branch is chosen by the server's current_page, while the
                        // replace-or-append choice below uses the requested pageNum.
                        if (result.getInt("current_page") == 0) {
                            JsonHelper jsonHelper = new JsonHelper(response);
                            listener.onCategoriesLoaded(jsonHelper.getCategoryList("skinCate"));
                            // cache the first page so it can be shown before the next request finishes
                            cacheTask.execute(new AsyncLoader.Task<Object>() {
                                @Override
                                protected Object doInBackground() {
                                    try {
                                        if (getActivity() != null) {
                                            // The data object is stored, not the whole response,
                                            // because loadCachedSkins passes the cached object
                                            // straight to parseSkinData.
                                            JsonCache.write(getActivity(), result.toString(), "CACHE_SKINS_LIST");
                                        }
                                    } catch (final Exception e) {
                                    }
                                    return null;
                                }
                            });
                        }
                        // Runs before the rows are set so that hasMore and the footer match this
                        // page. A JSONException here skips the list update and goes to retryLoad.
                        parseSkinData(result, pageNum);
                        List<SkinsItem> skins = SkinsParser.parseList(result.getJSONArray("skinList"));
                        if (pageNum == 0) {
                            adapter.setItems(skins);
                        } else {
                            adapter.addItems(skins);
                        }
                        finishLoading();
                    } else {
                        retryLoad();
                    }
                } catch (JSONException e) {
                    retryLoad();
                }

            }
        });
    }

    /**
     * Requires "hasNext" on every page. For current_page 0 it also requires "carousel" and
     * "skinCate" arrays, and a missing key throws JSONException to the caller.
     */
    public void parseSkinData(JSONObject result, int pageNum) throws JSONException {

        JSONArray array;
        JSONObject tempObj;
        int size;

        // hasNext true keeps paging enabled with the footer visible, while false clears hasMore
        // and shows the no-more footer.
        if (result.getBoolean("hasNext")) {
            hasMore = true;
            setFooterVisible(true);
        } else {
            hasMore = false;
            showNoMoreFooter();
        }

        // Within "carousel", collection_id and title are required and icon is optional. If a
        // required key is missing mid-loop, the list keeps the entries parsed so far and the views
        // are not updated.
        if (result.getInt("current_page") == 0) {
            banners.clear();
            array = result.getJSONArray("carousel");
            size = array.length();
            for (int i = 0; i < size; i++) {
                tempObj = array.getJSONObject(i);
                BannerItem bannerItem = new BannerItem();
                bannerItem.setCollectionId(tempObj.getString("collection_id"));
                if (tempObj.has("icon")) {
                    bannerItem.setIcon(tempObj.getString("icon"));
                }
                bannerItem.setTitle(tempObj.getString("title"));
                banners.add(bannerItem);
            }
            categories.clear();
            array = result.getJSONArray("skinCate");
            size = array.length();
            for (int i = 0; i < size; i++) {
                tempObj = array.getJSONObject(i);
                CategoryModel categorie = new CategoryModel();
                // Each category needs the id, title and image keys defined on SkinsModel.
                categorie.setId(tempObj.getString(SkinsModel.KEY_ID));
                categorie.setTitle(tempObj.getString(SkinsModel.KEY_TITLE));
                categorie.setImg(tempObj.getString(SkinsModel.KEY_IMAGE_URL));
                categories.add(categorie);
            }
            updateCategories();
        }
    }
}
