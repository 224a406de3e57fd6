/*
 * Binds the parts common to every notice row before a subclass adds its own views. Each subclass
 * routes onBindViewHolder into bindContent and calls super.bindContent first. The branch taken
 * here depends on whether the item is a McMessageEntity or a MomentsMessageEntity, and the two
 * entities encode status differently and format dates differently. Any layout a subclass returns
 * must contain the views looked up for its entity type, including cb_mcnotice, or the
 * setVisibility calls throw.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.DateUtil;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;

public abstract class BaseMcNoticeAdapter extends BaseItemAdapter {

    public BaseMcNoticeAdapter(
            Context mContext,
            int mLayoutType) {
        super(mContext, mLayoutType);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position,
                                 @NonNull BaseRecyclerViewHolder holder) {
        // Casts to DisplayItem, so every item reaching this adapter must implement it.
        bindContent((DisplayItem) item, position, holder);
    }

    /**
     * 绑定消息的通用体(要判断好类型)
     */
    public void bindContent(@NonNull DisplayItem item, int position,
                            @NonNull BaseRecyclerViewHolder holder) {
        // Calls BaseItemAdapter's onBindViewHolder directly. Calling this class's own
        // onBindViewHolder, or a subclass override, would re-enter bindContent and recurse without
        // end.
        super.onBindViewHolder(item, position, holder);
        if (item instanceof McMessageEntity) {
            McMessageEntity mcNoticeItem = (McMessageEntity) item;
            TextView mcnotice_item_date = holder.findView(R.id.text_mcnotice_date); // 日期

            // Layouts without text_mcnotice_date fall back to text_moments_detail_published. One
            // of the two ids must exist, or setText below throws.
            if (mcnotice_item_date == null) {
                mcnotice_item_date = holder.findView(R.id.text_moments_detail_published);
            }

            ImageView img_mcnotice_new = holder.findView(R.id.img_mcnotice_new);
            CheckBox cb_mcnotice = holder.findView(R.id.cb_mcnotice);
            // Edit mode shows the selection checkbox, and its checked state is restored from the
            // entity on every bind because holders are recycled.
            cb_mcnotice.setVisibility(mcNoticeItem.isEditMode() ? View.VISIBLE : View.GONE);
            cb_mcnotice.setChecked(mcNoticeItem.isSelected());

            // Status is a string here: exactly "0" shows the new marker, and any other value hides
            // it. A null status throws.
            img_mcnotice_new.setVisibility(mcNoticeItem.getStatus().equals("0") ? View.VISIBLE : View.GONE);
            mcnotice_item_date.setText(mcNoticeItem.getDate());

        } else if (item instanceof MomentsMessageEntity) {
            final MomentsMessageEntity message = (MomentsMessageEntity) item;
            ImageView iv_maonts_detail_user_portrait = holder.findView(R.id.img_moments_detail_user_portrait);
            TextView tv_moments_detail_user_name = holder.findView(R.id.text_moments_detail_user_name);
            TextView tv_moments_detail_published = holder.findView(R.id.text_moments_detail_published);
            ImageView img_moments_new_prompt = holder.findView(R.id.img_moments_new_prompt);
            CheckBox cb_mcnotice = holder.findView(R.id.cb_mcnotice);
            cb_mcnotice.setVisibility(message.isEditMode() ? View.VISIBLE : View.GONE);
            cb_mcnotice.setChecked(message.isSelected());

            tv_moments_detail_user_name.setText(message.getNickName());
            // Moments dates go through formatRelativeDate with the pattern "yy-MM-dd HH:mm".
            // McMessageEntity dates above are shown as given.
            tv_moments_detail_published.setText(DateUtil.formatRelativeDate(message.getDate(), "yy-MM-dd HH:mm"));
            String url = FormatUtil.getSmallImageUrl(message.getFromId());
            ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(iv_maonts_detail_user_portrait, url);

            // Here status is an int, so 0 shows the new-prompt image and any other value hides it.
            if (message.getStatus() == 0) {
                img_moments_new_prompt.setVisibility(View.VISIBLE);
            } else {
                img_moments_new_prompt.setVisibility(View.GONE);
            }
            // The name and the portrait both get click handling through the inherited
            // setClickListener, which receives the item and its position.
            setClickListener(tv_moments_detail_user_name, item, position);
            setClickListener(iv_maonts_detail_user_portrait, item, position);
        }

    }


}
