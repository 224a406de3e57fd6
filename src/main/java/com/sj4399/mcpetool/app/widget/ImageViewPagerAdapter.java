/*
 * Pager adapter that builds one zoomable page per image URL, showing a looping loading animation
 * until the image arrives. URLs containing ".gif?" go through Glide as animated GIFs; all others
 * go through the app's image loader, whose bitmap callback also raises the page's maximum zoom for
 * tall images. Taps on any page are forwarded to the single listener set by
 * registerSingleClickListener. The list is kept as given and read directly by getCount and
 * getImgUrl.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sj4399.libs.widget.galleryfinal.widget.zoonview.PhotoView;
import com.sj4399.libs.widget.galleryfinal.widget.zoonview.PhotoViewAttacher;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {
    /**
     * Replaced by the constructor's list, so this default only matters until then.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Null until registered; page taps are ignored while it is null.
     */
    private View.OnClickListener clickListener;

    @Override
    public int getCount() {
        return imageList.size();
    }

    public ImageViewPagerAdapter(List<String> imageList) {
        this.imageList = imageList;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == obj;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        Context context = container.getContext();
        // Inflated without a parent and added to the container below, which is what destroyItem
        // later removes.
        View view = LayoutInflater.from(context).inflate(R.layout.mc4399_item_image_view_pager, null);
        final ViewHolder holder = new ViewHolder(view);
        String imageUrl = imageList.get(position);
        // The loading view's background in the item layout must be an AnimationDrawable or this
        // cast fails.
        final AnimationDrawable animationDrawable = (AnimationDrawable) holder.loadingView.getBackground();
        holder.loadingView.setVisibility(View.VISIBLE);
        animationDrawable.start();
        holder.photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        // A URL ending in ".gif" with no query string does not match and goes to the bitmap loader
        // instead.
        if (imageUrl.contains(".gif?")) {
            Glide.with(context).load(imageUrl).asGif().listener(new RequestListener<String, GifDrawable>() {
                @Override
                public boolean onException(Exception e, String url, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning false keeps Glide's default failure handling; the loading
                    // animation is left running.
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, String url, Target<GifDrawable> target,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    animationDrawable.stop();
                    holder.loadingView.setVisibility(View.GONE);
                    // Returning false lets Glide put the GIF into the PhotoView itself after the
                    // loading view is hidden.
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.photoView);
        } else {
            ImageLoaderFactory.create(context).loadImage(imageUrl, new ImageLoaderFactory.loadBitmapCallback() {
                @Override
                public void onComple(Bitmap bitmap) {
                    holder.photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    // The maximum scale becomes the larger of height/width and the current
                    // maximum; e.g. a 500x3000 bitmap gives 6.0, so with a current maximum of 3
                    // the user can zoom to 6x, while a landscape image leaves the maximum
                    // unchanged.
                    float initializedScale = Math.max(1.0f * bitmap.getHeight()
                            / bitmap.getWidth(), holder.photoView.getMaximumScale());
                    holder.photoView.setMaximumScale(initializedScale);
                    holder.photoView.setImageBitmap(bitmap);
                    animationDrawable.stop();
                    holder.loadingView.setVisibility(View.GONE);
                }

                // Left empty, so this path shows a page only when the loader delivers a Bitmap.
                @Override
                public void onComple(GifDrawable gifDrawable) {
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view returned by instantiateItem for that page.
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }

    public static class ViewHolder {
        PhotoView photoView;
        ImageView loadingView;

        public ViewHolder(View view) {
            photoView = (PhotoView) view
                    .findViewById(R.id.image_view_pager_item);
            loadingView = (ImageView) view.findViewById(R.id.image_view_loading);
        }
    }

    /**
     * Returns null for an out-of-range position such as -1 or the list size instead of throwing.
     */
    public String getImgUrl(int position) {
        if (position >= 0 && position < imageList.size()) {
            return imageList.get(position);
        }
        return null;
    }

    /**
     * Replaces any earlier listener; passing null stops tap forwarding.
     */
    public void registerSingleClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
