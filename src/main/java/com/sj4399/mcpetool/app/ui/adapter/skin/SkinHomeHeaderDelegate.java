/*
 * Renders the skin home header row for placeholder items, using the fixed header-navigation
 * layout. Each bind attaches a throttled click handler to the collection button that records a
 * tracking event and opens the skin collections screen.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Button;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.PlaceholderItem;

import rx.functions.Action1;

/**
 * [皮肤首页头部]
 */
public class SkinHomeHeaderDelegate extends BaseItemAdapter<DisplayItem> {

    public SkinHomeHeaderDelegate(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_skin_home_header_nav;
    }

    @Override
    public boolean isForViewType(@NonNull DisplayItem item, int position) {
        // The header is chosen by type alone, so every PlaceholderItem in the list renders this
        // layout, whatever its position.
        return item instanceof PlaceholderItem;
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        bindCollectionButton(holder);
    }

    private void bindCollectionButton(BaseRecyclerViewHolder holder) {
        // The view must be a Button for this cast; the handler is set again on each bind, and
        // mContext must be an Activity for the navigation cast on click.
        ClickThrottle.throttleClick((Button) holder.findView(R.id.btn_skin_collection), new Action1() {
            @Override
            public void call(Object o) {
                AppEventTracker.trackSkinCollectionsList(mContext);
                AppNavigator.openSkinCollections((Activity) mContext);
            }
        });
    }
}
