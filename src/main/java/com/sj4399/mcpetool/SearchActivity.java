/*
 * Runs the search screen: four result pages (all, map, skin, plugin scripts) in a pager under a
 * tab strip, with a keyword box above them. init reads the @Bind fields, so they must be filled
 * before onCreate reaches init. init attaches the text watcher, builds the pages and then jumps to
 * the page named by the searchintentpage extra. search sends the keyword to every page through
 * SearchResultDispatcher, and a result code of 101 refreshes the skin and all-results pages.
 */
package com.sj4399.mcpetool;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.sj4399.mcpetool.Adapter.TabPagerAdapter;
import com.sj4399.mcpetool.Fragment.SearchResultAllFragment;
import com.sj4399.mcpetool.Fragment.SearchResultDispatcher;
import com.sj4399.mcpetool.Fragment.SearchResultJSFragment;
import com.sj4399.mcpetool.Fragment.SearchResultMapFragment;
import com.sj4399.mcpetool.Fragment.SearchResultSkinFragment;
import com.sj4399.mcpetool.Util.CollectCountUtil;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.data.stats.StatisticsManager;
import com.sj4399.mcpetool.uikit.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 搜索主页Activity
 *
 */
public class SearchActivity extends BaseActivity implements SearchResultAllFragment.SearchCallback {

	public static final String TAG = SearchActivity.class.getSimpleName();

	/**
	 * Set to the box text and then reset to null by onCleanText. search passes this field to the
	 * pages, while the box text only decides whether a search runs.
	 */
	String keyword;//搜索关键字

	private SearchResultAllFragment allFragment;
	private SearchResultSkinFragment skinFragment;
	/**
	 * Built with this activity when the field is created, and attached to the box in init.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);
	private TabPagerAdapter pagerAdapter;//页面适配器
	private ArrayList<Fragment> fragments;//存放Fragment
	private DisplayMetrics displayMetrics;
	@Bind(R.id.et_search_top)
    EditText mSearchEditText;//搜索输入框
    @Bind(R.id.img_serach_clean_text)
    ImageView mCleanText;//清空搜索内容所点击的X button
    @Bind(R.id.viewpager_search)
    ViewPager mViewPager;//pageView
    @Bind(R.id.widget_search_tabstrip)
    PagerSlidingTabStrip mSlidingTabStrip;//TabStrip

    @OnClick(R.id.fl_search_back)
    void onSearchBack(){
    	finish();
    }

    @OnClick(R.id.fl_search_top_right)
    void onSearh(){
        search();
    }

    @OnClick(R.id.img_serach_clean_text)
    void onCleanText(){
        keyword = mSearchEditText.getText().toString();
        // Only a non-empty box is cleared. Focus is requested first so the cursor stays in the box
        // for new input.
        if (!TextUtils.isEmpty(keyword)) {
            mSearchEditText.setFocusable(true);
            mSearchEditText.setFocusableInTouchMode(true);
            mSearchEditText.requestFocus();
            mSearchEditText.setText("");
            keyword = null;
        }
    }

    @OnEditorAction(R.id.et_search_top)
    boolean onKeyboardSearch(){
        search();
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs after the search.
        return false;
    }

    /**
     * 初始化各个控件和需要的成员变量
     */
	private void init() {
        mSearchEditText.addTextChangedListener(textWatcher);
        displayMetrics = getResources().getDisplayMetrics();
		// Must come before handleIntentPage, because setCurrentItem needs the adapter that
		// initFragments sets.
		initFragments();
		handleIntentPage();
	}

	private void handleIntentPage(){
        String isfromhome=getIntent().getStringExtra("searchintentpage");


        // "map" goes to page 1, "skin" to 2 and "plugin" to 3. A missing extra or any other value
        // stays on the first page.
        if(isfromhome!=null){
        	if(isfromhome.equals("map")){
              mViewPager.setCurrentItem(1);
        	}else if(isfromhome.equals("skin")){
        	 mViewPager.setCurrentItem(2);
        	}else if(isfromhome.equals("plugin")){
        		mViewPager.setCurrentItem(3);
        	}
        }
	}

	/**
	 * 初始化Fragment
	 */
	private void initFragments() {
		allFragment = new SearchResultAllFragment();
		SearchResultMapFragment mapFragment = new SearchResultMapFragment();
		skinFragment = new SearchResultSkinFragment();
		SearchResultJSFragment jsFragment = new SearchResultJSFragment();
		fragments = new ArrayList<Fragment>();
		fragments.add(allFragment);
		fragments.add(mapFragment);
		fragments.add(skinFragment);
		fragments.add(jsFragment);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, 2);
		// A limit of 4 covers all four pages, so none is destroyed when the user switches tabs.
		mViewPager.setOffscreenPageLimit(fragments.size());
		mViewPager.setAdapter(pagerAdapter);
		mSlidingTabStrip.setViewPager(mViewPager);
		initTabStrip();
	}

	/**
	 * 初始化TabStrip各个属性
	 */
	private void initTabStrip() {
		mSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
		mSlidingTabStrip.setSelectedTextColor(Color.WHITE);
		mSlidingTabStrip.setTextColor(Color.WHITE);
		mSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, displayMetrics));
		mSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		mSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
		mSlidingTabStrip.setIndicatorColor(Color.WHITE);
		mSlidingTabStrip.setTabBackground(0);
	}

	/**
	 * 执行搜索操作
	 */
	private void search() {
        // An empty box shows a toast and dispatches nothing. Otherwise the search is counted and
        // the keyboard is hidden before dispatching.
        if (!TextUtils.isEmpty(mSearchEditText.getText().toString())) {
            CollectCountUtil.countSearch(this);//搜索统计
            DensityUtil.hideKeyboard(this, mSearchEditText);
            //分发Search请求
            if (fragments.size() > 3) {
                SearchResultDispatcher.dispatch(
                        (SearchResultAllFragment) fragments.get(0), keyword);
                SearchResultDispatcher.dispatch(
                        (SearchResultMapFragment) fragments.get(1), keyword);
                SearchResultDispatcher.dispatch(
                        (SearchResultSkinFragment) fragments.get(2), keyword);
                SearchResultDispatcher.dispatch(
                        (SearchResultJSFragment) fragments.get(3), keyword);
            }
        } else {
            // 提醒先输入关键词
            ToastUtil.show(R.string.search_no_keywords);
        }
    }

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_search_main;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request that returns code 101 reloads the skin page and notifies the all-results
		// page.
		if (resultCode == 101) {
			skinFragment.prepareLoad();
			allFragment.notifyDataChanged();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsManager.onPageResume();
	}

	@Override
	public void onKeywordClick(String keyword) {
        //根据类型跳转到对应的页面
        if (keyword.equals("map")) {
            mViewPager.setCurrentItem(1);
        } else if(keyword.equals("skin")){
            mViewPager.setCurrentItem(2);
        }else if(keyword.equals("plugin")){
        	mViewPager.setCurrentItem(3);
        }
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}


}
