/*
 * Shows McMessageEntity items of type "1" with a title and HTML-rendered content, after
 * BaseMcNoticeAdapter binds the date, new marker and edit checkbox. isForViewType and
 * onBindViewHolder only cast to DisplayItem and forward to matches and bindContent.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

/**
 * msg_type = 1
 */

public class FeedbackNoticeAdapter extends BaseMcNoticeAdapter {
    public FeedbackNoticeAdapter(Context context, int layoutType) {
        super(context, layoutType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_mcnotice_feedback_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((DisplayItem) item, position);
    }

    public boolean matches(@NonNull DisplayItem item, int position) {
        // The type is compared ignoring case. Moments messages and other DisplayItem types fail
        // the instanceof test.
        return item instanceof McMessageEntity && ((McMessageEntity) item).getType().equalsIgnoreCase("1");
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
        McMessageEntity entity = (McMessageEntity) item;
        TextView mcnotice_feedback_title = holder.findView(R.id.text_mcnotice_feedback_title);
        TextView mcnotice_feedback_content = holder.findView(R.id.text_mcnotice_feedback_content);

        mcnotice_feedback_title.setText(entity.getTitle());
        // The content passes through Html.fromHtml, so markup in it is rendered rather than shown
        // as raw text. The title is set as plain text.
        mcnotice_feedback_content.setText(Html.fromHtml(entity.getContent()));

    }
}
