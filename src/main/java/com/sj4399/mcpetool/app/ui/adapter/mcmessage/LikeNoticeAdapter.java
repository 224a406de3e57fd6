/*
 * Shows MomentsMessageEntity items of type "5" as like notices. BaseMcNoticeAdapter binds the
 * sender, avatar, time, new prompt and checkbox first. This adapter then sets the source label to
 * the fixed text "来自：您的动态" and shows the message content.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.MomentsMessageEntity;

public class LikeNoticeAdapter extends BaseMcNoticeAdapter {
    public LikeNoticeAdapter(Context context, int layoutType) {
        super(context, layoutType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_mcnotice_like;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((DisplayItem) item, position);
    }

    public boolean matches(@NonNull DisplayItem item, int position) {
        // Case-sensitive match on "5", so the type must be non-null.
        return item instanceof MomentsMessageEntity && ((MomentsMessageEntity) item).getType().equals("5");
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
        MomentsMessageEntity message = (MomentsMessageEntity) item;
        TextView from = holder.findView(R.id.text_moments_detail_from);
        TextView titleView = holder.findView(R.id.tv_notice_content);

        // The text, visibility and color are all set on each bind, because a reused holder would
        // otherwise keep earlier values.
        from.setText("来自：您的动态");
        from.setVisibility(View.VISIBLE);
        from.setTextColor(ResourceUtils.getColorCompat(R.color.font_black));
        titleView.setText(message.getContent());

    }
}
