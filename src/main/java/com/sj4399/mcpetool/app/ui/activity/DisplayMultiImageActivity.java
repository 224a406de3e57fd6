/*
 * Shows a list of image URLs from the intent extras in a full-screen ViewPager. It opens at a
 * given index and keeps a 1-based "page of total" label in step with the selected page.
 * getBundleExtras must fill the URL list, scale type and index before initViewAndData builds the
 * adapter and label from them.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.DisplayMultiImageAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;

import java.util.List;

public class DisplayMultiImageActivity extends BaseActivity {
    private static final String TAG = DisplayMultiImageActivity.class.getSimpleName();

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.tv_page)
    TextView mPage;

    private int mCurrentIndex;
    private int mScaleType;
    private List<String> mImageUrls;

    private DisplayMultiImageAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the window background leaves the pager and its images as the only layer drawn.
        this.getWindow().setBackgroundDrawable(null);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before content is set, so this and the fullscreen flag
        // come before super.onCreate, which sets the content view.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mImageUrls = extras.getStringArrayList("extra_image_urls");
        // If the extras leave them out, the scale type defaults to 1 and the start index to 0.
        mScaleType = extras.getInt("extra_image_scale_type", 1);
        mCurrentIndex = extras.getInt("extra_image_index", 0);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_display_multi_image;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        mAdapter = new DisplayMultiImageAdapter(this, mImageUrls, mScaleType);
        mViewPager.setAdapter(mAdapter);
        // The page listener is added only after the current item is set, so the first label is
        // written by hand below. For example, index 2 of 5 URLs shows page 3 of 5.
        mViewPager.setCurrentItem(mCurrentIndex);
        mPage.setText(String.format(getString(R.string.display_multi_image_page),
                mCurrentIndex + 1, mImageUrls.size()));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is 0-based, so 1 is added to match the label written at start-up.
                mPage.setText(String.format(getString(R.string.display_multi_image_page),
                        position + 1, mImageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
