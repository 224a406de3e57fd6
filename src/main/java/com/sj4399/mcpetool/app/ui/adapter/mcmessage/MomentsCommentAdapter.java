/*
 * Shows MomentsMessageEntity items of type "6" as comment notices. BaseMcNoticeAdapter binds the
 * sender name, avatar, time, new prompt and checkbox. bindContent then sets a label from the
 * comment type, the comment text and the content. Taps on the avatar or the name open the sender's
 * home page through AppNavigator, throttled by ClickThrottle.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;

import rx.functions.Action1;

/**
 * Moments评论的消息
 */

public class MomentsCommentAdapter extends BaseMcNoticeAdapter {
    public MomentsCommentAdapter(Context context, int layoutType) {
        super(context, layoutType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_mcnotice_moments_comment;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((DisplayItem) item, position);
    }

    public boolean matches(@NonNull DisplayItem item, int position) {
        // Case-sensitive equals on "6"; a null type throws NullPointerException.
        return item instanceof MomentsMessageEntity && ((MomentsMessageEntity) item).getType().equals("6");
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position,
                                 @NonNull BaseRecyclerViewHolder holder) {
        bindContent((DisplayItem) item, position, holder);
    }

    @Override
    public void bindContent(@NonNull DisplayItem item, int position,
                            @NonNull BaseRecyclerViewHolder holder) {
        super.bindContent(item, position, holder);

        // Declared final so that the anonymous click actions below can capture it.
        final MomentsMessageEntity message = (MomentsMessageEntity) item;
        ImageView iv_maonts_detail_user_portrait = holder.findView(R.id.img_moments_detail_user_portrait);
        TextView tv_moments_detail_user_name = holder.findView(R.id.text_moments_detail_user_name);
        TextView tv_moments_detail_from = holder.findView(R.id.text_moments_detail_from);
        TextView tv_moments_message_comment = holder.findView(R.id.tv_moments_message_comment);
        TextView tv_notice_content = holder.findView(R.id.tv_notice_content);

        tv_moments_detail_from.setVisibility(View.VISIBLE);
        // commentType 1 gives "评论动态", and every other value gives "回复评论".
        if (message.getCommentType() == 1) {
            tv_moments_detail_from.setText("评论动态");
        } else {
            tv_moments_detail_from.setText("回复评论");
        }
        tv_moments_detail_from.setTextColor(ResourceUtils.getColorCompat(R.color.font_black));
        tv_moments_message_comment.setText(message.getComment());
        tv_notice_content.setText(message.getContent());
        // Both actions cast mContext to Activity, so this adapter must be built with an Activity
        // context, or a tap throws ClassCastException. The action opens the home page using the
        // sender's fromId and nickname.
        ClickThrottle.throttleClick(iv_maonts_detail_user_portrait, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openPersonHome((Activity) mContext, message.getFromId(), message.getNickName());
            }
        });
        // The same action is attached to the name, so either view leads to the same page.
        ClickThrottle.throttleClick(tv_moments_detail_user_name, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openPersonHome((Activity) mContext, message.getFromId(), message.getNickName());
            }
        });
    }
}
