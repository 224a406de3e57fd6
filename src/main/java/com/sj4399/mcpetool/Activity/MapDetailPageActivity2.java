/*
 * Detail screen for one map passed in the mapitem extra. onCreate restores the cached collected
 * state, hands it to the title bar, picks banner images, and links the author when a user id is
 * present. It then builds a one-page description pager and fills the detail fields, including a
 * download button whose behavior depends on the item's state.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sj4399.mcpetool.Adapter.TabPagerAdapter;
import com.sj4399.mcpetool.Fragment.FirstFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.database.MapItem;
import com.sj4399.mcpetool.api.CollectCache;
import com.sj4399.mcpetool.base.BaseDetailActivity;
import com.sj4399.mcpetool.download.DownloadClickListener;

import java.util.ArrayList;

public class MapDetailPageActivity2 extends BaseDetailActivity {

    private MapItem mapItem;

    private static final String TAG = MapDetailPageActivity2.class.getSimpleName();
    /**
     * Type code passed to the title bar together with the collect info.
     */
    private final String type = "1";
    /**
     * 从缓存恢复收藏状态
     */
    private void restoreCollectedState() {
        if (mapItem != null) {
            // The cache key is the name followed by the id, so name "Castle" and id 12 give
            // "Castle12". An item absent from the cache keeps its own collected flag.
            String sign = mapItem.getName() + mapItem.getId();
            if (CollectCache.collectedStates.containsKey(sign)) {
                mapItem.setCollected(CollectCache.collectedStates.get(sign));
            }
        }
    }

    private void bindDetail() {
        setDetailTitle(mapItem.getName());
        setAuthor(mapItem.getAuthor());
        setResSize(mapItem.getSize());

        // A version stored as the text "null" hides the third info line.
        if (mapItem.getVersion().equals("null")) {
            setThirdLineVisible(false);
        } else {
            setThirdLineVisible(true);
            setAdaptVersion(mapItem.getVersion());
        }
        setDownloadCountText(mapItem.getDownloads(), TAG);
        // Shows only the first ten characters of the time, so the string must be at least ten
        // characters long.
        setTime(mapItem.getTime().substring(0, 10));
        setInfoLayoutCompact();
        // stateid 2 marks the map as already loaded, and the download listener is built with that
        // flag.
        if (mapItem.getStateid() == 2) {
            isLoaded = true;
        } else {
            isLoaded = false;
        }
        DownloadClickListener clickListener = new DownloadClickListener(this, getDownloadButton(), mapItem.getDownloadUrl(), mapItem, isLoaded);
        getDownloadButton().setOnClickListener(clickListener);
    }

    private void setupPager() {
        ArrayList<Fragment> data = new ArrayList<>();
        Fragment mapDesc = new FirstFragment();
        // The description reaches FirstFragment through pendingArgs, which is filled before
        // setArguments.
        pendingArgs.putString("description", mapItem.getMap_content());
        mapDesc.setArguments(pendingArgs);
        data.add(mapDesc);
        adapter = new TabPagerAdapter(getSupportFragmentManager(), data, 3);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.include_map_js_detail_slider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapItem = (MapItem) getIntent().getSerializableExtra("mapitem");
        // Runs before setCollectInfo so the title bar receives the cached collected state.
        restoreCollectedState();
        mTitleBar.setCollectInfo(type, String.valueOf(mapItem.getId()), mapItem.isCollected(), mapItem);
        String[] bannerImages = null;
        // Prints split on semicolons take precedence over img split on commas; with neither, the
        // banner receives null.
        if (mapItem.getPrints() != null && !mapItem.getPrints().equals("")) {
            bannerImages = mapItem.getPrints().split(";");
        } else if (mapItem.getImg() != null) {
            bannerImages = mapItem.getImg().split(",");
        }
        String userId = mapItem.getUserId();
        // A user id of "0" means no author link is set up.
        if (!userId.equals("0")) {
            Logger.info(TAG, "" + mapItem.getUserId());
            setupAuthorLink(getResources().getColor(R.color.mcpe_color_28abdb), userId, mapItem.getAuthor());
        }
        setBannerImages(bannerImages);
        setupPager();
        bindDetail();
        Intent data = new Intent();
        data.putExtra("id", 2);
        setResult(10001);
    }

}
