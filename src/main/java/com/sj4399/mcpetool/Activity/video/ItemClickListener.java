package com.sj4399.mcpetool.Activity.video;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sj4399.mcpetool.model.video.VideoItem;

/**
 * A video tapped on the video home: opens its detail page.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final VideoFragment fragment;

    ItemClickListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof VideoItem) {
            fragment.startActivity(new Intent(fragment.getActivity(), VideoDetailActivity2.class)
                    .putExtra("vId", ((VideoItem) item).getId()));
        }
    }
}
