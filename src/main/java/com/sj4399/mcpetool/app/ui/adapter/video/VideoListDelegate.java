/*
 * Adapter delegate that binds a VideoEntity row, with title, author, play count and icon, in a
 * fixed list layout. Row matching makes no type test: isForViewType casts the item to VideoEntity
 * and then always answers true. The list it serves must therefore hold only VideoEntity objects,
 * since any other type throws ClassCastException.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

public class VideoListDelegate extends BaseItemAdapter {
    public VideoListDelegate(Context context) {
        // Layout id 0 is passed here; getItemViewLayout returns the layout resource.
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_video_list_normal;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesVideoEntity((VideoEntity) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindVideoEntity((VideoEntity) data, position, holder);
    }

    public boolean matchesVideoEntity(@NonNull VideoEntity entity, int position) {
        return true;
    }

    public void bindVideoEntity(@NonNull VideoEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        holder.setText(R.id.text_video_item_normal_title, entity.getTitle());
        holder.setText(R.id.text_video_item_normal_author, entity.getAuthor());
        // Appending an empty string turns the play amount into text, so setText receives a string.
        holder.setText(R.id.text_video_item_normal_playMount, entity.getPlayAmount() + "");
        ImageView imageView = (ImageView) holder.findView(R.id.image_video_item_normal_icon);
        // The icon is loaded through a loader created from mContext on each bind.
        ImageLoaderFactory.create(mContext).loadImage(imageView, entity.getIcon());
    }
}
