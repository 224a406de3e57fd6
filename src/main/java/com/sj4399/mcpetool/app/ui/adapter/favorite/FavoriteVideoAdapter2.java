/*
 * Shows a video item in the favorites layout. The constructor passes 0 as the parent's second
 * argument. onBindViewHolder calls bindVideoItem, which runs VideoListAdapter2's binding, casts
 * the item to VideoEntity and sets a favorite checkbox. A click on the surrounding layout,
 * registered through ClickThrottle, inverts isCollect and hands the video id and box state to
 * FavoriteManager.
 */
package com.sj4399.mcpetool.app.ui.adapter.favorite;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.video.VideoListAdapter2;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.core.favorite.FavoriteManager;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoEntity;

import rx.functions.Action1;

public class FavoriteVideoAdapter2 extends VideoListAdapter2 {
    private final int itemType = 1;

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_favorite_video;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // All binding, including the parent's, runs through bindVideoItem.
        bindVideoItem(item, position, holder);
    }

    public FavoriteVideoAdapter2(Context context) {
        super(context, 0);
    }

    public void bindVideoItem(@NonNull final DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // This is the parent's onBindViewHolder. Calling this class's override would loop back
        // into bindVideoItem.
        super.onBindViewHolder(item, position, holder);
        // Any DisplayItem that is not a VideoEntity throws ClassCastException here, after the
        // parent has bound it.
        final VideoEntity video = (VideoEntity) item;

        final CheckBox checkBox = holder.findView(R.id.btn_favorite);
        LinearLayout ll_favorite_btn = holder.findView(R.id.ll_favorite_btn);

        // Checked for isCollect 1 or status "-1"; a null status simply counts as unchecked.
        if (video.getIsCollect() == 1 || "-1".equals(video.getStatus())) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        ClickThrottle.throttleClick(ll_favorite_btn, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Written as the inverse of the box: checked gives 0, unchecked gives 1.
                video.setIsCollect(checkBox.isChecked() ? 0 : 1);
                saveFavorite(checkBox, video);
            }
        });
    }

    private void saveFavorite(CheckBox imgFavorite, VideoEntity video) {
        // Passes the video id and the checked state the box has when the click runs.
        FavoriteManager.setFavorite(imgFavorite, "", video.getId(), imgFavorite.isChecked());
    }
}
