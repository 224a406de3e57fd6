/*
 * Renders one private message sent by the logged-in user, for a UserLetterDetailEntity whose type
 * is 1. As with the other-party row, the generic overrides forward to matchesSelfLetter and
 * bindSelfLetter. The avatar and its tap target come from the login SDK's current user info, not
 * from the entity. The entity's sync state decides which of the sending spinner and the failure
 * icon is visible and whether the spinner animation runs.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

/**
 * 私信本人发出(右侧)
 */
public class UserLetterSelfDelegate extends BaseItemAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesSelfLetter((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindSelfLetter((DisplayItem) item, position, holder);
    }

    public UserLetterSelfDelegate(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_user_letter_me;
    }

    public boolean matchesSelfLetter(@NonNull DisplayItem item, int position) {
        // Type 1 selects this right-side row; type 0 goes to UserLetterOtherDelegate.
        return item instanceof UserLetterDetailEntity
                && ((UserLetterDetailEntity) item).getType() == 1;
    }

    public void bindSelfLetter(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        final UserLetterDetailEntity entity = (UserLetterDetailEntity) item;
        ImageView iconImg = (ImageView) holder.findView(R.id.image_user_letter_icon_me);
        EmojiconTextView contentTv = (EmojiconTextView) holder.findView(R.id.tv_item_user_letter_content_me);
        ImageView sendingImg = (ImageView) holder.findView(R.id.img_user_letter_send_state_sending);
        ImageView failImg = (ImageView) holder.findView(R.id.img_user_letter_send_state_fail);
        // The cast requires the sending image in the layout to hold an AnimationDrawable, which
        // the sync-state branches below start or stop.
        AnimationDrawable drawable = (AnimationDrawable) sendingImg.getDrawable();
        contentTv.setText(entity.getContent());
        // The current user's info is used directly, so binding expects a logged-in user.
        final UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        String iconUrl = FormatUtil.getMiddleImageUrl(userInfo.getUserId());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(iconImg, iconUrl);
        ClickThrottle.throttleClick(iconImg, new Action1() {
            @Override
            public void call(Object o) {
                // This row passes the user name from the login info, while the other-party row
                // passes the entity's nickname.
                AppNavigator.openPersonHome((Activity) mContext, userInfo.getUserId(), userInfo.getUserName());
            }
        });
        // Sync state 0 means the message is still sending: the spinner shows, the fail icon hides
        // and the animation starts.
        if (entity.getSyncState() == 0) {
            //sending
            sendingImg.setVisibility(View.VISIBLE);
            failImg.setVisibility(View.GONE);
            drawable.start();
        } else if (entity.getSyncState() == 2) {
            //fail
            sendingImg.setVisibility(View.GONE);
            // Sync state 2 is a failed send, so the fail icon replaces the spinner.
            failImg.setVisibility(View.VISIBLE);
            drawable.stop();
        } else {
            //success
            sendingImg.setVisibility(View.GONE);
            // Every other state, for example 1, counts as sent and hides both icons. The animation
            // is stopped in both of these branches because holders are recycled, and a view reused
            // from a sending row would otherwise keep spinning.
            failImg.setVisibility(View.GONE);
            drawable.stop();
        }
    }

}
