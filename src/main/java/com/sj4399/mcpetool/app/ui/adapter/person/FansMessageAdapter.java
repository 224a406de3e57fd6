/*
 * Renders each UserLetterEntity as a message row: a circular portrait built from the sender's user
 * id, the nickname, the letter body in an EmojiconTextView, a formatted send time and a
 * new-message marker driven by the status field. isForViewType selects this delegate by runtime
 * type, and onBindViewHolder forwards to bindUserLetter, which runs the base bind before filling
 * the views.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.widget.emojicon.EmojiconTextView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity;

/**
 * 粉丝信息的适配器
 */
public class FansMessageAdapter extends BaseItemAdapter {
    public FansMessageAdapter(Context context, int clickType) {
        super(context, clickType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_fans_message_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        // Data that is not a DisplayItem throws ClassCastException at this cast instead of being
        // rejected.
        return isUserLetter((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindUserLetter((DisplayItem) data, position, holder);
    }

    /**
     * Position plays no part; any UserLetterEntity is claimed.
     */
    public boolean isUserLetter(@NonNull DisplayItem item, int position) {
        return item instanceof UserLetterEntity;
    }

    public void bindUserLetter(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        UserLetterEntity userLetterEntity = (UserLetterEntity) item;
        ImageView imageView = (ImageView) holder.findView(R.id.img_user_message_protrait);
        EmojiconTextView tvContent = (EmojiconTextView) holder.findView(R.id.tv_user_message_letter);
        TextView tvNicName = (TextView) holder.findView(R.id.tv_user_message_nickname);
        TextView tvDate = (TextView) holder.findView(R.id.tv_user_message_date);
        ImageView imgNew = (ImageView) holder.findView(R.id.img_user_message_new);
        // The portrait URL is derived from the sender's user id through FormatUtil rather than
        // read from the letter entity.
        String imagePortraitUrl = FormatUtil.getMiddleImageUrl(userLetterEntity.getUserId());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(imageView, imagePortraitUrl);
        tvNicName.setText(userLetterEntity.getNickName());
        tvContent.setText(userLetterEntity.getContent());
        // Uses the same formatter as UserLetterDateAdapter, so letter rows and date rows render
        // send times the same way.
        tvDate.setText(FormatUtil.formatDateOrTime(userLetterEntity.getSendTime()));
        // Status "0" shows the new marker and any other value hides it. A null status also
        // hides the marker.
        imgNew.setVisibility("0".equals(userLetterEntity.getStatus()) ? View.VISIBLE : View.INVISIBLE);
    }

}
