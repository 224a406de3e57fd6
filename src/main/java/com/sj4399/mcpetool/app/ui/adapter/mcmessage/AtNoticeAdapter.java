/*
 * Shows MomentsMessageEntity items of type "7" as mention notices, with matching and binding going
 * through matches and bindContent. bindContent lets BaseMcNoticeAdapter fill the sender name,
 * avatar, relative time, new prompt and checkbox. It then sets a fixed "提到了你" label and the
 * message content.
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

public class AtNoticeAdapter extends BaseMcNoticeAdapter {
    public AtNoticeAdapter(Context context, int layoutType) {
        super(context, layoutType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_mcnotice_at;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((DisplayItem) item, position);
    }

    public boolean matches(@NonNull DisplayItem item, int position) {
        // Uses case-sensitive equals, unlike the McMessageEntity adapters, which use
        // equalsIgnoreCase. A null type throws NullPointerException here.
        return item instanceof MomentsMessageEntity && ((MomentsMessageEntity) item).getType().equals("7");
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

        TextView from = holder.findView(R.id.text_moments_detail_from);

        MomentsMessageEntity message = (MomentsMessageEntity) item;
        TextView tv_notice_content = holder.findView(R.id.tv_notice_content);

        // The label's text, visibility and color are all set on every bind, so a reused holder
        // never keeps values from another row.
        from.setText("提到了你");
        from.setVisibility(View.VISIBLE);
        from.setTextColor(ResourceUtils.getColorCompat(R.color.font_black));
        tv_notice_content.setText(message.getContent());

    }
}
