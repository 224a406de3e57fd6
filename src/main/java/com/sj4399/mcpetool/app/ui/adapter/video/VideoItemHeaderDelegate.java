/*
 * Binds the header row of the video home list from a VideoHeaderEntity: a banner carousel through
 * the BannerAdapter base, a category grid and a hot-video block. The hot block uses an inner
 * BaseAdapter that shows at most four videos from its own list of entries. The header's more link
 * rotates the source list left by four and refreshes that adapter, so each tap moves to the next
 * four. itemCount and pageCount are recomputed on each bind and kept in fields of this delegate
 * instance.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BannerAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McCategoryView;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.CategoryEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;
import com.sj4399.mcpetool.data.source.entities.VideoHeaderEntity;
import com.sj4399.mcpetool.libs.widget.gridlayout.GridLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class VideoItemHeaderDelegate extends BannerAdapter {

    /**
     * Feeds the hot-video GridLayout. It keeps its own list, so later changes to the caller's list
     * show only after refresh copies them in.
     */
    class GridViewAdapter extends BaseAdapter {
        private List<VideoEntity> mHotVideo = new ArrayList<VideoEntity>();
        private LayoutInflater mInflater;
        private Context mContext;

        public GridViewAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            mContext = context;
        }


        /**
         * A null list keeps the current entries but still notifies, so the grid redraws with the
         * previous data. A non-null list replaces every entry.
         */
        public void refresh(List<VideoEntity> hotVideo) {
            if (hotVideo != null) {
                mHotVideo.clear();
                mHotVideo.addAll(hotVideo);

            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Caps the grid at four cells: 10 videos give 4, 3 videos give 3, and an empty list
            // gives 0.
            return mHotVideo.size() < 4 ? mHotVideo.size() : 4;
        }

        @Override
        public Object getItem(int position) {
            return mHotVideo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HotVideoHolder mHolder;
            // The cell is inflated once and its child views are cached in a HotVideoHolder tag. A
            // recycled convertView reuses that tag instead of repeating the findViewById lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.mc4399_include_video_item_hot, null);
                mHolder = new HotVideoHolder();
                mHolder.icon = (ImageView) convertView.findViewById(R.id.image_video_item_hot_icon);
                mHolder.author = (TextView) convertView.findViewById(R.id.text_video_item_hot_author);
                mHolder.playCount = (TextView) convertView.findViewById(R.id.text_video_item_hot_playMount);
                mHolder.title = (TextView) convertView.findViewById(R.id.text_video_item_hot_title);
                convertView.setTag(mHolder);
            } else {
                mHolder = (HotVideoHolder) convertView.getTag();
            }
            VideoEntity video = mHotVideo.get(position);
            // holderCopy is final because the anonymous Glide target captures it, and mHolder is
            // assigned in two branches.
            final HotVideoHolder holderCopy = mHolder;
            Glide.with(mContext).load(video.getIcon()).asBitmap().into(new BitmapImageViewTarget(mHolder.icon) {
                @Override
                protected void setResource(Bitmap resource) {
                    // The bitmap is wrapped in a RoundedBitmapDrawable with corner radius 0, so
                    // the corners stay square.
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(GridViewAdapter.this.mContext.getResources(), resource);
                    drawable.setCornerRadius(0);
                    holderCopy.icon.setImageDrawable(drawable);
                }
            });
            mHolder.title.setText(video.getTitle());
            mHolder.playCount.setText(video.getPlayAmount());
            mHolder.author.setText(video.getAuthor());
            return convertView;
        }
    }

    class HotVideoHolder {
        ImageView icon;
        TextView title;
        TextView playCount;
        TextView author;
    }

    private int rotateIndex;
    /**
     * pageCount is itemCount / 4 by integer division, so 10 videos give 2 and 3 videos give 0.
     */
    private int pageCount;
    private int itemCount;

    /**
     * Passes a null context and layout id 0 to the base constructor; getItemViewLayout supplies
     * the layout resource.
     */
    protected VideoItemHeaderDelegate() {
        super(null, 0);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesHeaderItem((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindHeaderItem((DisplayItem) data, position, holder);
    }

    public boolean matchesHeaderItem(@NonNull DisplayItem item, int position) {
        return item instanceof VideoHeaderEntity;
    }

    /**
     * The base binding runs first. Then come the banners with 4 passed to bindBanners, the
     * categories and the hot videos, each taken from the header entity.
     */
    public void bindHeaderItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        VideoHeaderEntity headerEntity = (VideoHeaderEntity) item;
        bindBanners(holder, headerEntity.getCarousel(), 4);
        bindCategories(holder, headerEntity.getCategory());
        bindHotVideos(holder, headerEntity.getHotVideo());
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_video_home_header;
    }

    /**
     * getHotVideo must not return null, since videos.size() is read first. A new adapter is
     * created and set on the grid on every bind, and the click handler captures both it and the
     * list.
     */
    private void bindHotVideos(BaseRecyclerViewHolder holder, final List<VideoEntity> videos) {
        itemCount = videos.size();
        pageCount = itemCount / 4;
        McModuleHeaderTitle header = (McModuleHeaderTitle) holder.findView(R.id.headertitle_video_hot);
        header.setTitle(ResourceUtils.getString(R.string.video_home_hot), ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        final GridViewAdapter adapter = new GridViewAdapter(mContext);
        ((GridLayout) holder.findView(R.id.grid_video_hot)).setAdapter(adapter);
        refreshHotVideos(adapter, videos);
        header.setOnChangeOtherClick(new Action1() {
            @Override
            public void call(Object o) {
                // Rotating by -4 moves the first four items to the end: [a,b,c,d,e,f,g,h,i,j]
                // becomes [e,f,g,h,i,j,a,b,c,d], and getCount then shows e to h. The list is
                // rotated in place, so the next tap continues from there. With exactly 4, 2 or 1
                // videos the order stays the same.
                Collections.rotate(videos, 0 - 4);

                adapter.refresh(videos);
            }
        });
    }

    /**
     * Both branches hand the whole list to the adapter, whose getCount limits the display to the
     * first four.
     */
    private void refreshHotVideos(GridViewAdapter adapter, List<VideoEntity> videos) {
        if (rotateIndex == pageCount) {
            rotateIndex = 0;
        }

        if (itemCount <= 4) {
            adapter.refresh(videos);
        } else {
            adapter.refresh(videos);
        }
    }


    /**
     * Hands the category list straight to the McCategoryView widget found by id.
     */
    private void bindCategories(BaseRecyclerViewHolder holder, List<CategoryEntity> categoryEntities) {
        McCategoryView hotGridView = (McCategoryView) holder.findView(R.id.widget_video_home_category);
        hotGridView.setCategoryData(categoryEntities);
    }
}
