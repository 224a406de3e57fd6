/*
 * Supplies the preview pager with one zoomable PhotoView page per PhotoInfo, using the image
 * loader from GalleryFinal's core config. Views live in holders that the base pager adapter
 * recycles. Each bind first resets the view to a placeholder, then requests the photo at half the
 * screen's width and height. Every item is reported as POSITION_NONE, so the pager drops and
 * rebuilds its pages on notifyDataSetChanged; this is how deletions in the preview screen appear.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.libs.widget.galleryfinal.GalleryFinal;
import com.sj4399.libs.widget.galleryfinal.adapter.ViewHolderRecyclingPagerAdapter;
import com.sj4399.libs.widget.galleryfinal.model.PhotoInfo;
import com.sj4399.libs.widget.galleryfinal.widget.zoonview.PhotoView;
import com.sj4399.mcpetool.R;

import java.util.List;

/**
 * 图片预览Adapter
 */
public class ImagePreviewAdapter
        extends ViewHolderRecyclingPagerAdapter<ImagePreviewAdapter.ImageViewHolder, PhotoInfo> {

    private Activity mActivity;

    /**
     * Read once in the constructor and used to size every image request.
     */
    private DisplayMetrics mDisplayMetrics;

    public ImagePreviewAdapter(Activity activity,
            List<PhotoInfo> photos) {
        super(activity, photos);
        mActivity = activity;
        mDisplayMetrics = DensityUtils.getDisplayMetrics(mActivity);
    }

    @Override public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutInflater().inflate(R.layout.mc4399_item_image_preview, null);
        return new ImageViewHolder(view);
    }

    @Override public void onBindViewHolder(ImageViewHolder holder, int position) {
        PhotoInfo photoInfo = getDatas().get(position);
        // A null entry becomes an empty path, and the loader is still called with it.
        String photoPath = photoInfo != null  ? photoInfo.getPhotoPath() : "";

        // Resetting to the placeholder first stops a recycled holder from showing the previous
        // page's photo while the new one loads.
        holder.photoView.setImageResource(R.drawable.ic_gf_default_photo);

        Drawable defaultDrawable =
                mActivity.getResources().getDrawable(R.drawable.ic_gf_default_photo);
        // The requested size is half the screen in each direction: a 1080x1920 display asks for
        // 540x960, which limits decode size for full-screen previews.
        GalleryFinal.getCoreConfig().getImageLoader()
                .displayImage(mActivity, photoPath, holder.photoView, defaultDrawable,
                        mDisplayMetrics.widthPixels / 2, mDisplayMetrics.heightPixels / 2);
    }

    @Override public int getItemPosition(Object object) {
        /**
         * 当notifyDataSetChanged()时，强制调用重新加载。
         */
        return POSITION_NONE;
    }

    /**
     * Holds the PhotoView found in the item layout under the id pv_image.
     */
    public static class ImageViewHolder extends ViewHolderRecyclingPagerAdapter.ViewHolder {

        PhotoView photoView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photoView = (PhotoView) itemView.findViewById(R.id.pv_image);
        }
    }
}
