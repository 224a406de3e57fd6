/*
 * Section title delegate for the JS plugin screen that styles each header by comparing its title
 * with localized strings. onBindViewHolder forwards to bindSection, which runs the base header
 * bind first and then reads the inherited headerEntity and titleView fields.
 */
package com.sj4399.mcpetool.app.ui.adapter.jsplugin;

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

/**
 * Js插件界面section 适配器
 */
public class JsSectionAdapter extends TitleHeaderAdapter {
    public JsSectionAdapter(Context context, int position) {
        super(context, position);
    }


    public void bindSection(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);

        // Titles are matched by exact string equality. The newest section gets a green title with
        // a more action that logs the event and opens the newest list. The hot section gets a
        // purple title, and every other title gets a red one with more.
        if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_js_newest))) {
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackJsNewest(mContext);
                    AppNavigator.openJsNewestList((Activity) mContext);
                }
            });
            setGreenTitleWithMore(titleView, headerEntity.getTitle());
        } else if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_js_hot))) {
            setPurpleTitle(titleView, headerEntity.getTitle());
        } else {
            setRedTitleWithMore(titleView, headerEntity.getTitle());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindSection((DisplayItem) item, position, holder);

    }
}
