/*
 * Binds the section title headers of the texture screen and styles each one by comparing its title
 * text with two string resources. After the base header binding runs, the newest-textures title
 * gets a green header whose more link opens the newest list, and the hot title gets a purple
 * header. Any other title gets a red header whose more link opens the paid texture list. The
 * Activity casts in the click handlers require the adapter's Context to be an Activity.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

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

public class TextureHeaderDelegate extends TitleHeaderAdapter {

    public TextureHeaderDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindTitleHeader((DisplayItem) data, position, holder);
    }

    /**
     * The base binding runs first, before headerEntity and titleView are read below. Both titles
     * are compared with equals against resource strings, so only an exact text match selects the
     * green or purple style.
     */
    public void bindTitleHeader(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_texture_newest))) {
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackTextureNewest(mContext);
                    AppNavigator.openTextureNewestList((Activity) mContext);
                }
            });
            setGreenTitleWithMore(titleView, headerEntity.getTitle());
        } else if (headerEntity.getTitle().equals(ResourceUtils.getString(R.string.title_texture_hot))) {
            setPurpleTitle(titleView, headerEntity.getTitle());
        } else {
            setRedTitleWithMore(titleView, headerEntity.getTitle());
            titleView.setOnChangeOtherClick(new Action1() {
                @Override
                public void call(Object o) {
                    AppEventTracker.trackTextureNewest(mContext);
                    AppNavigator.openTexturePayList((Activity) mContext);
                }
            });
        }

    }
}
