/*
 * Shows message entries whose type field is "0" in a recycler list, using the notice resource
 * layout. The generic isForViewType and onBindViewHolder callbacks cast the item to DisplayItem
 * and forward it to acceptsItem and bindContent. bindContent lets the base notice adapter bind its
 * part first, then fills the title and content text views from the entity.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class McMessageNoticeDelegate extends BaseMcNoticeAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsItem((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindContent((DisplayItem) item, position, holder);
    }

    public McMessageNoticeDelegate(Context context, int what) {
        super(context, what);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_mcnotice_resource_list;
    }

    public boolean acceptsItem(@NonNull DisplayItem item, int position) {
        // Only McMessageEntity items with type "0" (case-insensitive) are claimed; any other
        // DisplayItem, or a message of another type, is left to other delegates.
        if (item instanceof McMessageEntity) {
            return ((McMessageEntity) item).getType().equalsIgnoreCase("0");
        } else {
            return false;
        }
    }

    @Override
    public void bindContent(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base bind runs first, so the title and content set below come after whatever the
        // base notice adapter binds.
        super.bindContent(item, position, holder);
        McMessageEntity data = (McMessageEntity) item;
        TextView tvTitle = (TextView) holder.findView(R.id.text_mcnotice_resource_title);
        TextView tvContent = (TextView) holder.findView(R.id.text_mcnotice_resource_content);
        tvTitle.setText(data.getTitle());
        tvContent.setText(data.getContent());
    }
}
