/*
 * Shows full-screen previews of image paths received in the launching intent, with one ViewPager
 * page per path and a title such as "2/5". A delete action in the title bar removes the current
 * path, rebuilds every page, refreshes the adapter and sets the remaining list as the activity
 * result, finishing once nothing is left. The activity and PreviewPagerAdapter share the same
 * pageViews list instance, so initPages must refill it before the adapter is notified.
 * getItemPosition returns POSITION_NONE, so after each change the pager drops every page and
 * instantiates it again from the rebuilt list.
 */
package com.sj4399.mcpetool.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AsyncLoader;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.mcpetool.base.BaseActivity;
import com.sj4399.mcpetool.uikit.pictureGallery.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Replaced by readIntentExtras with the intent's list, so the empty list made in the
     * constructor is only a placeholder until onCreate.
     */
    private List<String> pictureList;
    /**
     * The adapter holds this same instance, and initPages clears and refills it in place rather
     * than assigning a new list.
     */
    private List<View> pageViews;
    private PreviewPagerAdapter adapter;
    @Bind(R.id.picture_preview_viewpager)
    ViewPager viewPager;
    /**
     * Index to open at. It stays -1 when the intent has no such extra, and the title is then never
     * set.
     */
    private int currentPosition=0;
    public PicturePreviewActivity() {
        pictureList = new ArrayList<>();
        pageViews = new ArrayList<View>();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        initDeleteAction();
        initPages();
        adapter = new PreviewPagerAdapter(this,pageViews);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPosition);
        viewPager.setOnPageChangeListener(this);
        updateTitle();
    }
    /**
     * Builds one PreviewPageView per path, in list order, so page index i always shows
     * pictureList.get(i).
     */
    private void initPages(){
        pageViews.clear();
        for(int i=0;i<pictureList.size();i++){
            PreviewPageView pageView=new PreviewPageView(this,pictureList.get(i));
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pageViews.add(pageView);
        }
    }
    private void readIntentExtras() {
        Intent intent=getIntent();
        pictureList =intent.getStringArrayListExtra("extra_picture_chosen_list");
        currentPosition=intent.getIntExtra("extra_picture_preview_item",-1);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(currentPosition!=-1) {
            setBarTitle((position + 1) + "/" + pictureList.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Shows the current item one-based: item 0 of 3 gives "1/3".
     */
    private void updateTitle(){
        if(currentPosition!=-1) {
            int position = viewPager.getCurrentItem();
            setBarTitle((position + 1) + "/" + pictureList.size());
        }
    }
    /**
     * Appends a white "删除" text view to the title bar's action layout, with 13dp converted to
     * pixels as its left and right margins.
     */
    private void initDeleteAction(){
        LinearLayout actionLayout=(LinearLayout)findViewById(R.id.ll_titlebar_actions);
        TextView deleteView=new TextView(this);
        deleteView.setText("删除");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setTextSize(15);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(DensityUtil.dip2px(this,13),0,
                DensityUtil.dip2px(this,13),0);
        deleteView.setLayoutParams(params);
        actionLayout.addView(deleteView);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the path at the pager's current index, so the list and the pages stay
                // index-aligned.
                int position=viewPager.getCurrentItem();
                pictureList.remove(position);
                // The pages must be rebuilt before notifyDataSetChanged, because the adapter reads
                // views straight from pageViews.
                initPages();
                adapter.notifyDataSetChanged();
                // The result is reset after every delete, so the caller gets the latest list
                // however the user leaves the screen.
                setResultList();
                updateTitle();
                // With no paths left, the activity finishes. The result already set carries the
                // empty list.
                if(pictureList.size()==0){
                    finish();
                }
            }
        });
    }

    /**
     * Returns the list under the same extra key it was read from, with result code 3. The cast
     * holds because the list came from getStringArrayListExtra.
     */
    private void setResultList(){
        Intent intent=new Intent();
        intent.putStringArrayListExtra("extra_picture_chosen_list",(ArrayList)pictureList);
        setResult(3,intent);
    }
    /**
     * A page that inflates viewpager_picture_preview to fill itself and starts loading its image
     * as soon as it is constructed.
     */
    private class PreviewPageView extends LinearLayout {
        private Context context;
        private String imagePath;
        private LayoutInflater inflater;
        private View contentView;
        AsyncLoader imageHelper;

        public PreviewPageView(Context context, String path) {
            super(context);
            imageHelper = new AsyncLoader();
            this.context = context;
            this.imagePath = path;
            initView();
            loadImage();
        }

        private void initView() {
            inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.viewpager_picture_preview, null);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            params.gravity= Gravity.CENTER;
            addView(contentView,params);
        }

        private void loadImage() {
            ImageView imageView=(ImageView)contentView.findViewById(R.id.picture_preview_image);
            // Passes the path and the page's image view to ImageLoader, which fills the view.
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(imagePath,imageView);
        }
    }

    /**
     * Serves the pre-built page views rather than creating them, and reads the list the activity
     * rebuilds.
     */
    private class PreviewPagerAdapter extends PagerAdapter {
        private List<View> pageViews;
        private Context context;
        public PreviewPagerAdapter(Context context, List<View> views) {
            pageViews = views;
            this.context = context;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // After a delete the list holds new views, so the view passed in by the pager is
            // removed rather than a lookup by position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }
    }
}
