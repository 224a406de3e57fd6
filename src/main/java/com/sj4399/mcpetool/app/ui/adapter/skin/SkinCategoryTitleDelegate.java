/*
 * Styles skin-category section headers by comparing the header title with localized strings. The
 * newest-skins title gets a green heading with a more control that logs a tracking event and opens
 * the newest list. The hot title gets a purple heading, and any other title gets a red heading
 * with more.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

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
 * [皮肤的分类头部标题]
 */
public class SkinCategoryTitleDelegate extends TitleHeaderAdapter<DisplayItem> {

    public SkinCategoryTitleDelegate(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public void onBindViewHolder(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        // headerEntity and titleView are inherited fields read after the super bind; the match is
        // exact string equality against the current locale's resource, so a title differing in
        // case or spacing falls to the red branch.
        if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_skin_newest))) {
            //最新
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackSkinNewest(mContext);
                    // mContext must be an Activity, or this cast throws ClassCastException on
                    // click.
                    AppNavigator.openSkinNewestList((Activity) mContext);
                }
            });
            setGreenTitleWithMore(titleView, headerEntity.getTitle());
        } else if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_skin_hot))) {
            //热门
            setPurpleTitle(titleView, headerEntity.getTitle());
        } else {
            //其他
            setRedTitleWithMore(titleView, headerEntity.getTitle());
        }
    }
}
