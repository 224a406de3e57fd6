package com.sj4399.mcpetool.core.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.i;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.a.b;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.e;
import com.sj4399.libs.widget.galleryfinal.ImageLoader;
import com.sj4399.libs.widget.galleryfinal.widget.GFImageView;
import com.sj4399.mcpetool.R;

/**
 * Displays local gallery files and keeps each view's pending request in a keyed view tag.
 */
public class GalleryGlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(final Activity activity, String path, final GFImageView mContentView, Drawable defaultDrawable, int width, int height) {

        i.a(activity)
                .a("file://" + path)
                .a(defaultDrawable)
                .b(defaultDrawable)
                .c(width, height)
                .a(DiskCacheStrategy.NONE)
                .a(true)
                .a(new e<b>(mContentView) {
                    @Override
                    protected void a(b resource) {
                        mContentView.setImageDrawable(resource);
                    }

                    @Override
                    public Request getRequest() {
                        // The request is stored under R.id.adapter_item_tag_key, not the plain
                        // tag, so the view's default tag stays free for other users.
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
