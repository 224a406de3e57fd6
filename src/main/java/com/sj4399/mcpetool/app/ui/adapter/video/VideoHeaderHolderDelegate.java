/*
 * Wraps an already built root view as a single-view delegate and claims only VideoHeaderEntity
 * rows; it casts the raw Object to DisplayItem before the instanceof check, so any other kind of
 * DisplayItem returns false.
 */
package com.sj4399.mcpetool.app.ui.adapter.video;

import android.support.annotation.NonNull;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.SingleViewAdapter;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.VideoHeaderEntity;

public class VideoHeaderHolderDelegate extends SingleViewAdapter {

    public VideoHeaderHolderDelegate(View rootView) {
        super(rootView);
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        return matchesVideoHeader((DisplayItem) data, position);
    }

    public boolean matchesVideoHeader(@NonNull DisplayItem item, int position) {
        return item instanceof VideoHeaderEntity;
    }

}
