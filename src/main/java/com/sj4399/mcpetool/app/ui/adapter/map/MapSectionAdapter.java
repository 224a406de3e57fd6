/*
 * Customizes section title headers in the map lists by matching the header title against two
 * localized strings. The recommended section gets a red title and a "more" action opening the paid
 * map list. The newest section gets a green title and a "more" action that tracks the tap and
 * opens the newest list. Every other section gets a plain purple title.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.TitleHeaderAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import rx.functions.Action1;

public class MapSectionAdapter extends TitleHeaderAdapter<DisplayItem> {
    public MapSectionAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * The inherited headerEntity and titleView are used only after the base bind has run. The
     * header title must be non-null, because equals is called on it.
     */
    public void onBindViewHolder(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);

        // Example: a title equal to the localized recommended string takes this branch; anything
        // else falls through to the newest check.
        if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_map_recommend))) {
            this.titleView.setOnChangeOtherClick(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // mContext is cast to Activity, so this adapter must be built with an Activity
                    // context.
                    AppNavigator.openMapPayList((Activity) mContext);
                }
            });
            this.setRedTitleWithMore(this.titleView, this.headerEntity.getTitle());
        } else if (this.headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_map_newest))) {
            this.titleView.setOnChangeOtherClick(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackMapNewest(mContext);
                    AppNavigator.openMapNewestList((Activity) mContext);
                }
            });
            this.setGreenTitleWithMore(this.titleView, this.headerEntity.getTitle());
        } else {
            // No "more" click action is set in this branch.
            this.setPurpleTitle(this.titleView, this.headerEntity.getTitle());
        }
    }
}
