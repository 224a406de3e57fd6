/*
 * Builds a tabbed pager for one resource type: a recommend page first, then one list page per
 * category from the server, each chosen by resourceType. setCategory adds a made-up recommend
 * entry at the front of the caller's list after building the pages, so list index and pager
 * position match. That shared indexing is what the page-change tracking and the category menu's
 * item clicks rely on. Subclasses supply mPresenter, and onReloadData asks it for the categories
 * again.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.ui.jsplugin.JsHomeFragment;
import com.sj4399.mcpetool.app.ui.jsplugin.JsListPagerFragment;
import com.sj4399.mcpetool.app.ui.map.MapHomeFragment;
import com.sj4399.mcpetool.app.ui.map.MapListPagerFragment;
import com.sj4399.mcpetool.app.ui.skin.SkinHomeFragment;
import com.sj4399.mcpetool.app.ui.skin.SkinListPagerFragment;
import com.sj4399.mcpetool.app.ui.texture.TextureHomeFragment;
import com.sj4399.mcpetool.app.ui.texture.TextureListPagerFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IResourceModulePresenter;
import com.sj4399.mcpetool.app.vp.view.IResourceModuleView;
import com.sj4399.mcpetool.app.widget.McResourceMenu;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import java.util.List;

public abstract class ResourceFragment extends BaseFragment implements IResourceModuleView {

  @Bind(R.id.viewpager) ViewPager mViewPager;
  @Bind(R.id.tabs_resources) SlidingTabLayout tabLayout;
  @Bind(R.id.tab_right_arrow) ImageView mArrowImg;
  @Bind(R.id.framelayout_resource_content) FrameLayout mContentLayout;

  McResourceMenu mCategoryMenu;

  public IResourceModulePresenter mPresenter;

  public static final int MAX_TAB_NUM = 4;

  @Override protected int getContentViewLayoutId() {
    return R.layout.mc4399_fragment_resource;
  }

  @Override protected View getLoadingTargetView() {
    return ButterKnife.findById(getActivity(), R.id.llayout_resource_root);
  }

  /**
   * Does nothing until a subclass has assigned mPresenter.
   */
  @Override public void onReloadData() {
    if (mPresenter != null) {
      mPresenter.loadCategories();
    }
  }

  public void setCategory(final List<CategoryEntity> categoryEntities, final int resourceType) {
    final TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());

    //add recommend
    CategoryEntity entity = new CategoryEntity();
    // Only this entry's title is shown; the id and icon fill the slot that server categories use.
    entity.setId("-10000");
    entity.setIcon("http://default.png");
    entity.setTitle(ResourceUtils.getString(R.string.recommend));
    // The recommend page is added before the loop, so it is always page 0.
    adapter.addFragment(getHomeFragment(resourceType), entity.getTitle());
    // Each server category follows as its own page, in the server's order.
    for (CategoryEntity category : categoryEntities) {
      adapter.addFragment(getCategoryFragment(resourceType, category.getId()), category.getTitle());
    }
    // Inserted after the loop so no category fragment is built for it, but before the listener and
    // menu read the list. This changes the caller's list, which must therefore allow add. For
    // example, 3 server categories give 4 entries and 4 pages.
    categoryEntities.add(0, entity);

    // Counts the recommend entry too: 2 server categories give 3 entries, which is below 4, so the
    // arrow is hidden.
    if (categoryEntities.size() < MAX_TAB_NUM) {
      mArrowImg.setVisibility(View.GONE);
    } else {
      mArrowImg.setVisibility(View.VISIBLE);
    }

    mViewPager.setAdapter(adapter);
    tabLayout.setViewPager(mViewPager);
    // A limit equal to the page count keeps every page alive, so swiping never rebuilds a category
    // list.
    mViewPager.setOffscreenPageLimit(categoryEntities.size());
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        CategoryEntity curEntity = categoryEntities.get(position);
        // Type 8 is tracked as a material category click; every other type uses the general
        // category event.
        if (!"8".equals(String.valueOf(resourceType))){
          AppEventTracker.trackCategoryClick(getActivity(), curEntity.getTitle());
        }else {
          AppEventTracker.trackMaterialCategoryClick(getActivity(), curEntity.getTitle());
        }

      }
    });

    // The menu gets the same list as the pager, so a menu position is also a pager position.
    mCategoryMenu = new McResourceMenu(getActivity(), mContentLayout);
    mCategoryMenu.setData(categoryEntities);

    mArrowImg.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        mCategoryMenu.toggle();
      }
    });
    //隐藏掉这个按钮
    mArrowImg.setVisibility(View.GONE);

    mCategoryMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both the pager and the tab strip are moved, so the selected tab stays in step with the
        // page.
        mViewPager.setCurrentItem(position);
        tabLayout.setCurrentTab(position);
      }
    });
  }

  /**
   * Type 0 gives the map home page, 1 skin, 2 JS plugin and 3 texture; any other value also gives
   * the map home page.
   */
  private static Fragment getHomeFragment(int resourceType) {
    switch (resourceType) {
      case 0:
        return MapHomeFragment.getInstance();
      case 1:
        return SkinHomeFragment.getInstance();
      case 2:
        return JsHomeFragment.getInstance();
      case 3:
        return TextureHomeFragment.getInstance();
    }
    return MapHomeFragment.getInstance();
  }

  /**
   * The list of one category, by the same types as getHomeFragment.
   */
  private static Fragment getCategoryFragment(int resourceType, String categoryId) {
    // Type 0, and any type not listed, falls through to the map list.
    switch (resourceType) {
      case 1:
        return SkinListPagerFragment.newInstance(categoryId);
      case 2:
        return JsListPagerFragment.newInstance(categoryId);
      case 3:
        return TextureListPagerFragment.newInstance(categoryId);
    }
    return MapListPagerFragment.newInstance(categoryId);
  }
}
