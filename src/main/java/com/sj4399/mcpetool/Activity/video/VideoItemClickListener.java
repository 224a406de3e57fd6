/*
 * Shared item click handler that starts VideoDetailActivity2, putting the tapped video's id in the
 * "vId" extra.
 */
package com.sj4399.mcpetool.Activity.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.model.video.VideoItem;

/**
 * A video tapped (on the video home or in a category): opens its detail page.
 */
class VideoItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    VideoItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Read through the parent rather than an adapter, so positions that include list header
        // rows still resolve to the right item.
        Object item = parent.getItemAtPosition(position);
        // Any other item, or null, is ignored.
        if (item instanceof VideoItem) {
            activity.startActivity(new Intent(activity, VideoDetailActivity2.class)
                    .putExtra("vId", ((VideoItem) item).getId()));
        }
    }
}
