/*
 * Binds VideoEntity rows by reusing the map item delegate. The MapItemDelegate binding and the
 * click listener are applied first, then the video title, author, play count and icon are written
 * into the mc4399_item_video_list_normal layout. Items that are not VideoEntity instances are
 * rejected by the instanceof check, not by a failing cast.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.map.MapItemDelegate;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

public class VideoNormalDelegate extends MapItemDelegate {
    public VideoNormalDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesVideoItem((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindVideoItem((DisplayItem) data, position, holder);
    }

    /**
     * Overrides the inherited layout with the video row layout, whatever layoutResId was passed
     * in.
     */
    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_video_list_normal;
    }

    public boolean matchesVideoItem(@NonNull DisplayItem item, int position) {
        if (item instanceof VideoEntity) {
            return true;
        }
        return false;
    }

    public void bindVideoItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        // The listener receives the raw item and position before the video fields are filled.
        setClickListener(holder.itemView, item, position);
        VideoEntity entity = (VideoEntity) item;
        holder.setText(R.id.text_video_item_normal_title, entity.getTitle());
        holder.setText(R.id.text_video_item_normal_author, entity.getAuthor());
        // The play amount is concatenated with an empty string so setText receives text.
        holder.setText(R.id.text_video_item_normal_playMount, entity.getPlayAmount() + "");
        ImageView imageView = (ImageView) holder.findView(R.id.image_video_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(imageView, entity.getIcon());
    }
}
