/*
 * Shows video categories as swipeable tabs, at most four, each page a VideoCategoryListFragment
 * for one category id. initViewAndData asks VideoCategoriesPresenter for the list, which arrives
 * in showVideoCategory. That method builds the pager adapter and links the tab strip to it. It
 * then picks the starting tab from the position extra, or from the category-id extra when that id
 * matches a shown tab. It records a category-click event for the starting tab and for each page
 * selected later. The search menu item opens search and tracks the tap, passing the same code 4 to
 * both.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseSwipeBackActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IVideoCategoryPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.VideoCategoriesPresenter;
import com.sj4399.mcpetool.app.vp.view.IVideoCategoryView;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频分类详情
 */
public class VideoCategoryActivity extends BaseSwipeBackActivity implements IVideoCategoryView {

    private static final String TAG = "VideoCategoryActivity";
    /**
     * Starts from the position extra (default 0). showVideoCategory may clamp it or replace it
     * with the tab matched by cateId, and the result is the tab that gets tracked first.
     */
    private int mPostion;
    /**
     * Defaults to the empty string, so the isEmpty check in showVideoCategory needs no null guard.
     */
    private String cateId;
    /**
     * Holds only the categories that became tabs. The page listener indexes it by page position,
     * so it has to match the adapter's order.
     */
    private List<CategoryEntity> finalList = new ArrayList<>();

    @Bind(R.id.tabs)
    SlidingTabLayout mTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewPager;


    IVideoCategoryPresenter mPresenter;

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.video_category));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mPostion = extras.getInt("extra_vdieo_categroy_position", 0);
        cateId = extras.getString("extra_vdieo_categroy_cateid", "");
    }

    @Override
    protected boolean isBindRxBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_video_category;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mPresenter = new VideoCategoriesPresenter(this);
        mPresenter.loadVideoCategories();
    }

    @Override
    protected void initRxBus() {
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }


    @Override
    public void showVideoCategory(List<CategoryEntity> videoCategoryList) {

        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        // Caps the tabs at four. With six categories only the first four get pages, and the last
        // two cannot be reached from here.
        if (videoCategoryList.size() > 4) {
            finalList = videoCategoryList.subList(0, 4);
        } else {
            finalList = videoCategoryList;
        }
        for (CategoryEntity categoryEntity : finalList) {
            // Each fragment gets only its category id; the tab label is the category title.
            adapter.addFragment(VideoCategoryListFragment.getInstance(categoryEntity.getId()), categoryEntity.getTitle());
        }
        mViewPager.setAdapter(adapter);
        mTabLayout.setViewPager(mViewPager);

        // Guards against a position the tabs cannot show. With four tabs, a position of 7 or -1
        // falls back to the first tab.
        if (mPostion < 0 || mPostion >= finalList.size()) {
            mPostion = 0;
        }
        mTabLayout.setCurrentTab(mPostion);
        mViewPager.setCurrentItem(mPostion);
        // A matching category id takes priority over the position extra. If the id belongs to a
        // category beyond the first four, or is not present at all, the clamped position is kept.
        if(!cateId.isEmpty()){
            for (int i = 0; i < finalList.size(); i++) {
                if(cateId.equals(finalList.get(i).getId())){
                    mPostion = i;
                    mTabLayout.setCurrentTab(i);
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
        // The initial selection happens before the listener below is added, so it is tracked here.
        // mPostion holds the selected tab, including one chosen by cateId.
        if (!finalList.isEmpty()) {
            AppEventTracker.trackCategoryClick(this, finalList.get(mPostion).getTitle());
        }
        //为ViewPager设置滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is a valid index here because the adapter's pages were added
                // from finalList in the same order.
                CategoryEntity categoryEntity = finalList.get(position);
                AppEventTracker.trackCategoryClick(VideoCategoryActivity.this, categoryEntity.getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onReloadData() {
        // Runs the same load as initViewAndData; each successful answer rebuilds the tabs from
        // scratch in showVideoCategory.
        mPresenter.loadVideoCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_common_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_common_search) {
            AppNavigator.openSearch(this, 4);
            AppEventTracker.trackClassifiedSearchClick(this, 4);
        }
        return super.onOptionsItemSelected(item);
    }
}
