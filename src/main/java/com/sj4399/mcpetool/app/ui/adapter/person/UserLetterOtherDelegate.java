/*
 * Renders one private-message row sent by the other party, for a UserLetterDetailEntity whose type
 * is 0. The generic isForViewType and onBindViewHolder overrides cast the item to DisplayItem and
 * forward to matchesOtherLetter and bindOtherLetter, which hold the real logic. Binding fills the
 * message text and loads a circular avatar built from the sender's user id. A throttled tap on
 * that avatar opens the sender's home page.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;

import rx.functions.Action1;

/**
 * 私信对方发出(左侧)
 */
public class UserLetterOtherDelegate extends BaseItemAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // The cast throws ClassCastException for any item that is not a DisplayItem.
        return matchesOtherLetter((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindOtherLetter((DisplayItem) item, position, holder);
    }

    public UserLetterOtherDelegate(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_user_letter_other;
    }

    public boolean matchesOtherLetter(@NonNull DisplayItem item, int position) {
        // Type 0 selects this left-side row, while UserLetterSelfDelegate takes type 1, so a
        // letter with any other type matches neither of the two.
        return item instanceof UserLetterDetailEntity
                && ((UserLetterDetailEntity) item).getType() == 0;
    }

    public void bindOtherLetter(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Base binding runs first, and the views below are filled after it.
        super.onBindViewHolder(item, position, holder);
        final UserLetterDetailEntity entity = (UserLetterDetailEntity) item;
        ImageView iconImg = (ImageView) holder.findView(R.id.image_user_letter_icon_other);
        EmojiconTextView contentTv = (EmojiconTextView) holder.findView(R.id.tv_item_user_letter_content_other);
        contentTv.setText(entity.getContent());
        // The avatar URL is derived from the sender's user id, not read from a URL field on the
        // entity.
        String iconUrl = FormatUtil.getMiddleImageUrl(entity.getUserId());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(iconImg, iconUrl);
        ClickThrottle.throttleClick(iconImg, new Action1() {
            @Override
            public void call(Object o) {
                // mContext is cast to Activity, so this delegate must be built with an Activity
                // context; the final entity makes the listener use this row's own user id and
                // nickname.
                AppNavigator.openPersonHome((Activity) mContext, entity.getUserId(), entity.getNickName());
            }
        });
    }

}
