/*
 * Shows a swipeable preview of the photos passed in the launch extras and lets the user delete the
 * photo on screen. The extras give the photo list, the starting index, a photo type and an
 * optional submission type. The same list object goes to ImagePreviewAdapter, which builds the
 * pager pages. Deleting a photo removes it from that shared list and posts a PhotoSelectEvent on
 * RxBus with both type values and the removed photo. The pager is then refreshed, and the screen
 * closes once no photos remain.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.libs.widget.galleryfinal.widget.GFViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.events.PhotoSelectEvent;

import java.util.ArrayList;

/**
 * 图片预览 Activity
 */
public class ImagePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Extra keys. PHOTO_LIST must hold a serializable ArrayList of PhotoInfo, and PHOTO_POSITION a
     * zero-based index into it.
     */
    public static final String PHOTO_LIST = "photo_list";
    public static final String PHOTO_SUBMISSION_TYPE = "photo_submission_type";
    public static final String PHOTO_POSITION = "photo_position";
    public static final String PHOTO_TYPE = "photo_type";

    @Bind(R.id.vp_image_preview_pager) GFViewPager mViewPager;
    @Bind(R.id.text_image_preview_indicator) TextView mIndicatorText;

    ImagePreviewAdapter mPreviewAdapter;

    /**
     * Index of the photo on screen. onPageScrolled updates it and removeCurImage uses it to choose
     * which photo to delete.
     */
    private int curPosition = 0;
    private int photoType = 0;
    /**
     * Stays null if the launch extras lack PHOTO_SUBMISSION_TYPE, and that null is passed into the
     * posted PhotoSelectEvent.
     */
    private String submissionType = null;

    ArrayList<PhotoInfo> mPhotoInfos;

    @Override
    protected void initToolBar() {
        setTitle(R.string.preview);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // This list instance is later shared with the adapter, so removing an item here changes
        // what the pager shows.
        mPhotoInfos = (ArrayList<PhotoInfo>) extras.getSerializable(PHOTO_LIST);
        // getInt returns 0 for a missing key, so the preview starts on the first photo and
        // photoType defaults to 0.
        curPosition = extras.getInt(PHOTO_POSITION);
        photoType = extras.getInt(PHOTO_TYPE);
        if (extras.containsKey(PHOTO_SUBMISSION_TYPE)) {
            submissionType = extras.getString(PHOTO_SUBMISSION_TYPE);
        }
    }

    @Override protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_image_preview;
    }

    @Override protected View getLoadingTargetView() {
        return null;
    }

    @Override protected void initViewAndData() {
        mPreviewAdapter = new ImagePreviewAdapter(this, mPhotoInfos);
        mViewPager.setAdapter(mPreviewAdapter);
        mViewPager.addOnPageChangeListener(this);
        // The page indicator text is written only by onPageScrolled, so it is not set until the
        // pager reports a scroll for this item.
        mViewPager.setCurrentItem(curPosition);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_image_preview, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.preview_action_delete) {
            //删除当前图片
            removeCurImage();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void removeCurImage() {

        // Removes by index from the list the adapter also holds; the removed PhotoInfo is posted
        // so subscribers learn exactly which photo was dropped.
        PhotoInfo photoInfo = mPhotoInfos.remove(curPosition);
        RxBus.getInstance().post(new PhotoSelectEvent(submissionType, photoType, photoInfo));
        // The adapter reports every item as POSITION_NONE, so all pages are rebuilt against the
        // shorter list.
        mPreviewAdapter.notifyDataSetChanged();
        // With an empty list there is nothing left to preview, so the activity finishes instead of
        // showing an empty pager.
        if (mPhotoInfos.size() == 0) {
            finish();
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator is one-based: position 0 in a list of 5 shows "1/5". curPosition is taken
        // from the scroll callback, which reports the leftmost visible page during a drag.
        mIndicatorText.setText((position + 1) + "/" + mPhotoInfos.size());
        this.curPosition = position;
    }

    /**
     * Left empty; page tracking relies on onPageScrolled.
     */
    @Override public void onPageSelected(int position) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
