/*
 * Shows the detail page of one plugin passed as the serializable extra "jsitem". It restores the
 * cached collected flag and sets up the title bar's collect button, then fills the banner with
 * screenshots, builds a single description tab and fills in the info fields and the download
 * button.
 */
package com.sj4399.mcpetool.Activity.js;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sj4399.mcpetool.Adapter.TabPagerAdapter;
import com.sj4399.mcpetool.Fragment.FirstFragment;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.api.CollectCache;
import com.sj4399.mcpetool.base.BaseDetailActivity;
import com.sj4399.mcpetool.download.DownloadClickListener;
import com.sj4399.mcpetool.model.JSModel;

import java.util.ArrayList;

public class JSDetailPageActivity2 extends BaseDetailActivity  {
    public static final String TAG = JSDetailPageActivity2.class.getSimpleName();
    private final String tabType = "3";
    private JSModel jsModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.include_map_js_detail_slider;
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        Intent intent = getIntent();
        jsModel=(JSModel)intent.getSerializableExtra("jsitem");
        // Runs before setCollectInfo so the title bar starts with the cached collected flag.
        loadCollectedState();
        mTitleBar.setCollectInfo(tabType, String.valueOf(jsModel.getId()), jsModel.isCollected(), jsModel);
        loadScreenshots();
        initSlider();
        bindDetails();
    }
    /**
     * The cache key is the title followed by the id, so title "Foo" with id 12 gives "Foo12". The
     * model's flag changes only when that key is cached.
     */
    private void loadCollectedState() {
        if (jsModel != null) {
            String key=jsModel.getTitle()+jsModel.getId();
            if (CollectCache.collectedStates.containsKey(key)) {
                jsModel.setCollected(CollectCache.collectedStates.get(key));
            }
        }
    }
    private void bindDetails() {
        setDetailTitle(jsModel.getTitle());
        setAuthor(jsModel.getAuthor());
        setResSize(jsModel.getSize());
        setAdaptVersion(jsModel.getGameversion());
        setDownloadCountText(jsModel.getDownload(),TAG);
        // Only the first ten characters of the modify time are shown.
        setTime(jsModel.getModifytime().substring(0, 10));
        setThirdLineVisible(true);
        setInfoLayoutCompact();
        // isLoaded is true only for state 2, and it is handed to the download click listener.
        if(jsModel.getState()==2)
            isLoaded=true;
        else
            isLoaded=false;
        DownloadClickListener downloadClickListener=
        new DownloadClickListener(this,getDownloadButton(),
                jsModel.getDownloadUrl(),jsModel,isLoaded);
        getDownloadButton().setOnClickListener(downloadClickListener);
    }
    private void loadScreenshots() {
        // The printscreen array is preferred. Otherwise prints is split on ';', so "a.png;b.png"
        // gives two URLs. If both are null, null is passed.
        String[] urls=null;
        if(jsModel.getPrintscreen()!=null)
            urls=jsModel.getPrintscreen();
        else if(jsModel.getPrints()!=null)
            urls=jsModel.getPrints().split(";");
        setBannerImages(urls);
    }
    private void initSlider(){
        ArrayList<Fragment> tabItems=new ArrayList<Fragment>();
        FirstFragment descriptionFragment=new FirstFragment();
        // The description goes into the base class's pendingArgs bundle, which becomes the
        // fragment's arguments.
        pendingArgs.putString("description",jsModel.getDescription());
        descriptionFragment.setArguments(pendingArgs);
        tabItems.add(descriptionFragment);
        adapter=new TabPagerAdapter(this.getSupportFragmentManager(),
                tabItems,3);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
    }
}
