/*
 * Displays local image files in GFImageView views through Glide, decoded at the requested width
 * and height, with the given drawable used both as placeholder and on error. Disk and memory
 * caching are both off, so each display reads the file again.
 */
package com.sj4399.mcpetool.core.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.sj4399.libs.widget.galleryfinal.ImageLoader;
import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;
import com.sj4399.mcpetool.R;

public class GalleryGlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(final Activity activity, String path, final GFImageView mContentView, Drawable defaultDrawable, int width, int height) {

        // The path gets a file scheme prefix so Glide loads it as a local file URI.
        Glide.with(activity)
                .load("file://" + path)
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(new ImageViewTarget<GlideDrawable>(mContentView) {
                    @Override
                    protected void setResource(GlideDrawable resource) {
                        mContentView.setImageDrawable(resource);
                    }

                    @Override
                    public Request getRequest() {
                        // The request is kept under a keyed tag rather than the view's plain tag,
                        // so the plain tag stays free for other uses of the view.
                        return (Request) mContentView.getTag(R.id.adapter_item_tag_key);
                    }

                    @Override
                    public void setRequest(Request request) {
                        mContentView.setTag(R.id.adapter_item_tag_key, request);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {

    }
}
