/*
 * ViewPager adapter that shows one ImageView per URL in the given list. Each page is created on
 * demand, loaded through ImageLoaderFactory and removed from the container when the pager destroys
 * it.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;

import java.util.List;

public class DisplayMultiImageAdapter extends PagerAdapter {
    private static final String TAG = DisplayMultiImageAdapter.class.getSimpleName();
    private Context mContext;
    private List<String> mImageUrl;
    /**
     * An ordinal into ImageView.ScaleType.values(). A value outside that array's range throws when
     * a page is created.
     */
    private int mScaleType;

    public DisplayMultiImageAdapter(Context context, List<String> urls, int scaleType) {
        mContext = context;
        mImageUrl = urls;
        mScaleType = scaleType;
    }

    @Override
    public int getCount() {
        // The page count follows the list passed in. The list is stored, not copied.
        return mImageUrl.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new ImageView is built for every page; destroyed pages are not reused.
        ImageView currentPager = new ImageView(mContext);
        currentPager.setScaleType(ImageView.ScaleType.values()[mScaleType]);

        // Loading is started before the view is added, and the page at position n shows the URL at
        // index n.
        ImageLoaderFactory.create(mContext).loadImage(currentPager, mImageUrl.get(position));
        container.addView(currentPager);

        return currentPager;
    }
}
