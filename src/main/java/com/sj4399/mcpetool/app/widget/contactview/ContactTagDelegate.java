/*
 * Binds a group-header row for a ContactTagEntity. The "@" tag is shown as a star icon with a
 * fixed starred-friends label, while every other tag shows its own text with no icon.
 */
package com.sj4399.mcpetool.app.widget.contactview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class ContactTagDelegate extends BaseItemAdapter {

    public ContactTagDelegate(Context context, int tag) {
        super(context, tag);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_widget_contact_tag;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return isContactTag((DisplayItem) item, position);
    }

    public boolean isContactTag(@NonNull DisplayItem item, int position) {
        return item instanceof ContactTagEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindContactTag((DisplayItem) item, position, holder);
    }

    public void bindContactTag(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        ContactTagEntity tagEntity = (ContactTagEntity) item;
        TextView nameTextView = (TextView) holder.findView(R.id.tv_contact_tag_name);
        if (tagEntity.getTag().equals("@")) {
            Drawable markStarIcon = ResourceUtils.getDrawableCompat(R.drawable.icon_friend_mark_star);
            // setCompoundDrawables draws the drawable using its bounds, so without setBounds the
            // star would have zero size.
            markStarIcon.setBounds(0, 0, markStarIcon.getMinimumWidth(), markStarIcon.getMinimumHeight());
            nameTextView.setCompoundDrawables(markStarIcon, null, null, null);
            nameTextView.setText(" " + "标星好友");
        } else {
            // The icon is cleared explicitly because a recycled holder that last showed the "@"
            // header would otherwise keep the star.
            nameTextView.setCompoundDrawables(null, null, null, null);
            nameTextView.setText(tagEntity.getTag());
        }
    }
}
