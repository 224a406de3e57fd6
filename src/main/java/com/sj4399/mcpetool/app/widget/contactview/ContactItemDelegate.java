/*
 * Binds one contact row. It loads a circular portrait from a URL derived from the uid and sets the
 * name, the star state and the selection state. In choose mode the star area is swapped for the
 * selection checkbox. The row is picked for an item only when that item is a ContactItemEntity.
 * Clicks on the checkbox area, the star area and the whole row are registered through the base
 * class's setClickListener with the item and its position.
 */
package com.sj4399.mcpetool.app.widget.contactview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class ContactItemDelegate extends BaseItemAdapter {

    public ContactItemDelegate(Context context, int tag) {
        super(context, tag);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_widget_contact_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // The cast to DisplayItem throws if the list holds any other kind of object.
        return isContactItem((DisplayItem) item, position);
    }

    public boolean isContactItem(@NonNull DisplayItem item, int position) {
        return item instanceof ContactItemEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindContactItem((DisplayItem) item, position, holder);
    }

    public void bindContactItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base binding runs first, before any row-specific state is applied.
        super.onBindViewHolder(item, position, holder);
        ContactItemEntity contactItem = (ContactItemEntity) item;
        ImageView userHeadView = (ImageView) holder.findView(R.id.img_contact_item_portrait);
        TextView userNameView = (TextView) holder.findView(R.id.tv_contact_item_name);
        CheckBox userSelectView = (CheckBox) holder.findView(R.id.cb_contact_item_marked);
        FrameLayout checkBoxLayoutView = (FrameLayout) holder.findView(R.id.frame_contact_item_marked);
        FrameLayout markStartLayoutView = (FrameLayout) holder.findView(R.id.frame_contact_item_mark_star);
        ToggleButton markStartView = (ToggleButton) holder.findView(R.id.cb_contact_item_mark_start);
        RelativeLayout contactItemView = (RelativeLayout) holder.findView(R.id.rl_contact_item_view);
        String headerUrl = FormatUtil.getMiddleImageUrl(contactItem.getUid());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(userHeadView, headerUrl);
        // Every state is set on each bind because holders are recycled, and a reused row must not
        // keep another contact's star or check.
        markStartView.setChecked(contactItem.isMarked());
        //设置联系人备注
        userNameView.setText(contactItem.getName());
        //设置联系人选择
        userSelectView.setChecked(contactItem.isSelected());

        //控制联系人选择界面出现与消失
        if (contactItem.isChooseMode()) {
            //设置标记星不可见
            markStartView.setVisibility(View.GONE);
            markStartLayoutView.setVisibility(View.GONE);
            checkBoxLayoutView.setVisibility(View.VISIBLE);
        } else {
            markStartView.setVisibility(View.VISIBLE);
            markStartLayoutView.setVisibility(View.VISIBLE);
            checkBoxLayoutView.setVisibility(View.GONE);
        }
        // The listeners are registered again on every bind so that they carry the item and
        // position now shown in this recycled row.
        setClickListener(checkBoxLayoutView, item, position);
        setClickListener(markStartLayoutView, item, position);
        setClickListener(contactItemView, item, position);
    }

}
