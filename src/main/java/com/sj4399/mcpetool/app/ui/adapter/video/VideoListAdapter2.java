/*
 * Binds VideoEntity items in a mixed DisplayItem list to the normal video row layout.
 * isForViewType claims only VideoEntity items, and the cast in onBindViewHolder relies on that
 * check having routed the item here. Binding fills three text fields and then loads the icon image
 * into the row.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

public class VideoListAdapter2 extends BaseItemAdapter<DisplayItem> {

    public VideoListAdapter2(Context context, int itemViewType) {
        super(context, itemViewType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_video_list_normal;
    }

    @Override
    public boolean isForViewType(@NonNull DisplayItem displayItem, int position) {
        // Returns false for every other DisplayItem kind, so this adapter never binds them.
        return displayItem instanceof VideoEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem displayItem,
                                    int position,
                                    @NonNull BaseRecyclerViewHolder holder) {
        VideoEntity videoEntity = (VideoEntity) displayItem;
        // The base binding runs before the row's own fields are set. The icon goes through an
        // image loader created from this adapter's context.
        super.onBindViewHolder(videoEntity, position, holder);
        holder.setText(R.id.text_video_item_normal_title, videoEntity.getTitle());
        holder.setText(R.id.text_video_item_normal_author, videoEntity.getAuthor());
        holder.setText(R.id.text_video_item_normal_playMount, videoEntity.getPlayAmount());
        ImageView imgVideoIcon = (ImageView) holder.findView(R.id.image_video_item_normal_icon);
        ImageLoaderFactory.create(mContext).loadImage(imgVideoIcon, videoEntity.getIcon());
    }
}
