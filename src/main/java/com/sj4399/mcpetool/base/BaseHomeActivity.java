/*
 * An abstract base for the map, skin and JS home screens. It holds a ViewPager whose first page is
 * the subclass's homeFragment and whose other pages are category fragments chosen by homeType.
 * onCreate calls setupPager, which starts the adapter with one placeholder category so only the
 * home page shows. When the home fragment reports categories through onCategoriesLoaded, the list
 * is replaced by a 推荐 entry followed by the loaded categories, and the tabs are rebuilt.
 */
package com.sj4399.mcpetool.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.sj4399.mcpetool.Activity.js.JSCategoryFragment;
import com.sj4399.mcpetool.Activity.js.JSHomeActivity;
import com.sj4399.mcpetool.Activity.map.MapCategoryFragment;
import com.sj4399.mcpetool.Activity.map.MapHomeActivity;
import com.sj4399.mcpetool.Activity.skins.SkinCategoryFragment;
import com.sj4399.mcpetool.Activity.skins.SkinHomeActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.download.DownloadManager2;
import com.sj4399.mcpetool.io.WorldListItem;
import com.sj4399.mcpetool.model.CategoryModel;
import com.sj4399.mcpetool.uikit.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHomeActivity extends BaseActivity implements BaseHomeFragment.CategoryCallback{
    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.slider_tab_indicator) protected SlidingTabLayout indicator;
    protected Fragment homeFragment;
    protected CategoryPagerAdapter categoryAdapter;
    protected List<CategoryModel> categoryList = new ArrayList<CategoryModel>();
    protected String homeType;
    protected List<WorldListItem> downloadItems;


    /**
     * Builds a new list and leaves the caller's list unchanged. Position 0 is the recommend entry,
     * which getItem maps to homeFragment, so loaded category i lands on page i+1. For example, two
     * loaded categories give three pages.
     */
    private List<CategoryModel> withRecommendTab(List<CategoryModel> modelList) {
        List<CategoryModel> list = new ArrayList<CategoryModel>();
        list.add(new CategoryModel("", "推荐", "0"));
        for (CategoryModel model : modelList) {
            list.add(model);
        }
        return list;
    }

    /**
     * Stores a reference to DownloadManager2.localWorlds, so later changes to that list show
     * through here.
     */
    protected void initDownloadItems() {
        this.downloadItems = DownloadManager2.localWorlds;
    }

    @Override
    public void onCategoriesLoaded(List<CategoryModel> categories) {
        categoryAdapter.setCategories(withRecommendTab(categories));
        indicator.repopulateTabs();
    }

    /**
     * Uses pager and indicator, so the layout must be bound before this runs. The single
     * placeholder entry makes getCount 1, so only homeFragment shows until categories arrive.
     */
    public void setupPager() {
        CategoryModel homeModel = new CategoryModel("", "", "0");
        categoryList.add(homeModel);
        categoryAdapter = new CategoryPagerAdapter(getSupportFragmentManager(), categoryList);
        pager.setAdapter(categoryAdapter);
        indicator.setViewPager(pager);

        indicator.setTabViewIds(R.layout.home_tab_indicator, android.R.id.text1);

        indicator.setSelectedIndicatorColors(getResources().getColor(R.color.white));
        indicator.setmSelectedIndicatorThickness(2);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_map_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupPager();
    }




    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public List<CategoryModel> categories;

        public CategoryPagerAdapter(FragmentManager fm, List<CategoryModel> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            // Page 0 is always the home fragment, whatever homeType is; subclasses must set
            // homeFragment and homeType before pages are built.
            if (position == 0) {
                return homeFragment;
            }
            // Other pages build a category fragment from the id at that position, by type; for
            // example, page 2 uses the second loaded category.
            if (homeType.equals(MapHomeActivity.TAG)) {
                return MapCategoryFragment.newInstance(categories.get(position).getId());
            }else if (homeType.equals(SkinHomeActivity.TAG)) {
                return SkinCategoryFragment.newInstance(categories.get(position).getId());
            }else if (homeType.equals(JSHomeActivity.TAG)) {
                return JSCategoryFragment.newInstance(categories.get(position).getId());
            }

            return null;
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        /**
         * Swaps the list and notifies the pager, so getCount and the page titles follow the new
         * list at once.
         */
        public void setCategories(List<CategoryModel> categories) {
            this.categories = categories;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getTitle();
        }
    }
}
