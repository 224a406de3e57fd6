/*
 * Shows the map home header row that holds a single navigation button; it claims PlaceholderItem
 * entries in the list. Tapping the button logs a tracking event and then opens
 * MapCollectionsActivity.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.ui.map.MapCollectionsActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.PlaceholderItem;

public class HomeNavHeaderAdapter extends BaseItemAdapter<DisplayItem> {
    public HomeNavHeaderAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_map_home_header_nav;
    }

    @Override
    public boolean isForViewType(@NonNull DisplayItem item, int position) {
        // Any PlaceholderItem in the list is rendered as this navigation header.
        return item instanceof PlaceholderItem;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem t, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(t, position, holder);

        bindNavButton(holder);
    }

    /**
     * A new listener is set on every bind and replaces whatever listener the recycled view had
     * before.
     */
    private void bindNavButton(BaseRecyclerViewHolder holder) {
        Button collectionButton = (Button) holder.findView(R.id.btn_map_home_map_collection);
        collectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tracking event is sent before the activity starts, on every tap.
                AppEventTracker.trackMapCollectionsList(mContext);
                mContext.startActivity(new Intent(mContext, MapCollectionsActivity.class));
            }
        });
    }
}
