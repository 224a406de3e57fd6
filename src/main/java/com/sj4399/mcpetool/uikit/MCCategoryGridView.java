/*
 * Compound view that splits a list of categories into pages of pageSize items, each page a
 * GridView inside a ViewPager with a page indicator. setCategories stores the list and type and
 * calls setupPages. setupPages builds the pages, measures each grid's rows to size it, sizes the
 * pager from gridHeight and attaches click listeners. The type must not be null: compared with
 * MapActivity.TAG, it selects the map item layout and 12dp grid spacing. gridHeight is shared
 * between setupPages and updateGridHeight, so pageCount must be set before any grid is measured.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.sj4399.mcpetool.Activity.MapActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.ImageHelper;
import com.sj4399.mcpetool.base.BaseListAdapter;
import com.sj4399.mcpetool.download.Cache.ImageLoader;
import com.sj4399.mcpetool.model.CategoryModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装的gridview，当分类数量超过显示页面时分页显示
 */
public class MCCategoryGridView extends LinearLayout {

    Context context;

    private ViewPager viewPager;

    private List<View> pages;

    private LayoutInflater pagerInflater;

    private View pagerView;

    private LayoutInflater gridInflater;

    private CategoryPagerAdapter pagerAdapter;

    private DisplayMetrics displayMetrics;

    List<CategoryModel> categories;

    private PageIndicator pageIndicator;

    private int pageCount = 0;

    /**
     * Items per page; setupPages divides the list size by it, so it must be positive.
     */
    int pageSize = 8;

    /**
     * Height the pager is sized from, set by updateGridHeight.
     */
    private int gridHeight = 0;

    String type;

    SlidingTabLayout tabLayout;

    /**
     * Rebuilt by each setupPages call and read only to attach click listeners.
     */
    List<GridView> gridViews = new ArrayList<>();

    public MCCategoryGridView(Context context) {
        super(context);
        initView(context);
    }

    public MCCategoryGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        this.context = context;
        categories = new ArrayList<CategoryModel>();
        gridInflater = LayoutInflater.from(context);
        pagerInflater = LayoutInflater.from(context);
        // Inflated with no parent and then added to this layout; the pager and indicator are
        // looked up inside it.
        pagerView = pagerInflater.inflate(R.layout.viewpager_category, null);
        displayMetrics = getResources().getDisplayMetrics();
        this.addView(pagerView);
        viewPager = (ViewPager) pagerView.findViewById(R.id.vg_category);
        pageIndicator = (PageIndicator) pagerView.findViewById(R.id.indicator);
    }

    /**
     * 设置分类项点击监听
     */
    private void setItemClickListeners() {
        // Each grid gets its own listener bound to this view.
        for (int i = 0; i < gridViews.size(); i++){
            gridViews.get(i).setOnItemClickListener(new CategoryItemClickListener(this));
        }
    }

    /**
     * 设置page页面内容列表
     */
    public void setupPages() {

        //按分页计算pageCount
        pageCount = (int) Math.ceil((double) categories.size() / pageSize);
        // The pageCount just computed is the ceiling of size / pageSize: 19 categories with
        // pageSize 8 give 3 pages, and an empty list gives 0 pages and no grids.
        pages = new ArrayList<View>();
        gridViews.clear();
        for (int i = 0; i < pageCount; i++) {
            List<CategoryModel> list = new ArrayList<>();
            // Copies the page's slice and stops after the list's last index, so with 19 items the
            // third page holds items 16 to 18.
            for (int j = 0; j < pageSize; j++) {
                list.add(categories.get(pageSize * i + j));
                if ((categories.size() - 1) == (pageSize * i + j)) {
                    break;
                }
            }

            View v = gridInflater.inflate(R.layout.view_category_gridview, null);
            GridView gridView = (GridView) v.findViewById(R.id.gv_category_gridview);
            if(type.equals(MapActivity.TAG)){
                gridView.setHorizontalSpacing(DensityUtil.dip2px(getContext(), 12));
                gridView.setVerticalSpacing(DensityUtil.dip2px(getContext(), 12));
            }
            CategoryGridAdapter adapter = new CategoryGridAdapter(context);
            gridView.setAdapter(adapter);
            gridViews.add(gridView);
            // The data must be in place before updateGridHeight, which counts and measures the
            // adapter's items.
            adapter.setData(list);

            //根据item种类数量动态设置GridView高度
            updateGridHeight(gridView);
            pages.add(v);
        }

        ViewGroup.LayoutParams params = pagerView.getLayoutParams();
        ViewGroup.LayoutParams params1 = viewPager.getLayoutParams();

        // A single page hides the indicator and pads the container by 20dp; two or more pages show
        // it and pad by 31dp.
        if (pageCount < 2) {
            pageIndicator.setVisibility(View.GONE);
            params.height = gridHeight + DensityUtil.dip2px(context, 20);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            params.height = gridHeight + DensityUtil.dip2px(context, 31);

        }

        // The ViewPager itself is always gridHeight plus 10dp, and every page shares this height.
        params1.height = gridHeight + DensityUtil.dip2px(context, 10);
        pagerView.setLayoutParams(params);
        viewPager.setLayoutParams(params1);

        pagerAdapter = new CategoryPagerAdapter(context, pages);
        viewPager.setAdapter(pagerAdapter);


        //设置viewpager的指示器幻灯片
        pageIndicator.setViewPager(viewPager);

        // Runs last, once gridViews holds every page's grid.
        setItemClickListeners();
    }

    /**
     * 根据item数量动态设置GridView高度
     */
    public void updateGridHeight(GridView gridView) {

        // 计算每行高度和总行数
        // GridView对应的Adapter
        ListAdapter listAdapter = gridView.getAdapter();
        // Without an adapter, the grid's height is left alone and gridHeight is not touched.
        if (listAdapter != null) {
            int totalHeight = 0;
            // 每行显示的列数
            int columnWidth = 0;
            int columnHorizontalSpacing = 0;

            // Reads GridView's private requested column count and horizontal spacing by
            // reflection; columnWidth holds that count, not a width. If a lookup throws, the value
            // stays 0, and the division below needs a positive column count.
            Class<? extends GridView> listViewClass = gridView.getClass();
            try {
                // 利用反射，取得每行显示的个数
                Field column = listViewClass
                        .getDeclaredField("mRequestedNumColumns");
                column.setAccessible(true);
                columnWidth = (Integer) column.get(gridView);

                // 利用反射，取得横向间距
                Field horizontalSpacing = listViewClass
                        .getDeclaredField("mRequestedHorizontalSpacing");
                horizontalSpacing.setAccessible(true);
                columnHorizontalSpacing = (Integer) horizontalSpacing
                        .get(gridView);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rounds up: 8 items in 4 columns give 2 rows, and 3 items in 4 columns give 1 row.
            int rowCount = 0;
            if ((listAdapter.getCount() % columnWidth) > 0) {
                rowCount = listAdapter.getCount() / columnWidth + 1;
            } else {
                rowCount = listAdapter.getCount() / columnWidth;
            }

            Log.i("testlog", rowCount + "   " + columnWidth + "   "
                    + listAdapter.getCount());
            // Measures the first rowCount items at unspecified size and sums their heights, taking
            // each item's height as one row's height.
            for (int i = 0; i < rowCount; i++) {
                View listItem = listAdapter.getView(i, null, gridView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

                Log.i("testlog", totalHeight + "");
            }

            // The horizontal spacing is added once for each gap between rows: two rows of 80 px
            // with 24 px spacing give 184 px.
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            params.height = totalHeight + columnHorizontalSpacing
                    * (rowCount - 1);
            Log.i("textlog", "height" + params.height);
            // A single-page setup takes this height outright; with several pages gridHeight keeps
            // the largest value and never shrinks, even across later setupPages calls.
            if (pageCount < 2) {
                MCCategoryGridView.this.gridHeight = params.height;
            } else if (MCCategoryGridView.this.gridHeight < params.height) {
                MCCategoryGridView.this.gridHeight = params.height;
            }
        }
    }

    /**
     * Replaces the list reference without copying it and rebuilds every page at once.
     */
    public void setCategories(List<CategoryModel> categories, String type) {
        this.categories = categories;
        this.type = type;
        setupPages();
    }

    /**
     * On a home screen a tapped category selects its tab in the given tab row.
     */
    public void setCategories(List<CategoryModel> categories, String type, SlidingTabLayout tabLayout) {
        // Stores the tab row before setupPages runs inside setCategories, so it is already set
        // when the click listeners are built.
        this.tabLayout = tabLayout;
        setCategories(categories, type);
    }

    /**
     * Serves the prebuilt page views, with each view object acting as its own page key.
     */
    private class CategoryPagerAdapter extends PagerAdapter {
        private Context context;
        private List<View> pages;

        public CategoryPagerAdapter(Context context, List<View> pages) {
            this.context = context;
            this.pages = pages;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position));
            // The returned view is the key that isViewFromObject compares by identity.
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }

    /**
     * Inner and not static, so getItemLayoutId can read the outer type field.
     */
    private class CategoryGridAdapter extends BaseListAdapter<CategoryModel> {

        private ImageLoader imageDownloader;

        private Context context;

        public CategoryGridAdapter(final Context context) {
            super(context, null);
            this.context = context;
            imageDownloader = new ImageLoader(this.context);
        }

        @Override
        public int getItemLayoutId() {
            return type.equals(MapActivity.TAG) ?
                    R.layout.list_item_category_map :
                    R.layout.list_item_category_item;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent,
                               final BaseListAdapter<CategoryModel>.ViewHolder holder) {
            // Binds the category at this position through views the holder finds; the icon URL
            // goes both to the ImageLoader and to the NetworkImageView.
            CategoryModel category = dataList.get(position);
            NetworkImageView icon = (NetworkImageView) holder.findView(R.id.iv_category_icon);
            TextView name = (TextView) holder.findView(R.id.tv_category_name);
            imageDownloader.DisplayImage(category.getImg(), icon, false);
            icon.setImageUrl(category.getImg(), ImageHelper.getImageLoader());

            name.setText(category.getTitle());
            return convertView;
        }

    }
}
