/*
 * Binds McMessageTipItemEntity rows, where one layout holds a module divider, an item divider and
 * a McNoticeItem. The item's type string picks which of the three is visible, and only the notice
 * case passes the item data and count on. matches accepts any item, and McMessageListAdapter
 * registers this adapter as its sole delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.widget.McNoticeItem;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

public class MessageTipAdapter extends BaseItemAdapter {

    /**
     * The second argument is passed on as BaseItemAdapter's layout type.
     */
    public MessageTipAdapter(Context context, int transparent) {
        super(context, transparent);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_message_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((McMessageTipItemEntity) item, position);
    }

    public boolean matches(@NonNull McMessageTipItemEntity item, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position,
                                 @NonNull BaseRecyclerViewHolder holder) {
        bindContent((McMessageTipItemEntity) item, position, holder);
    }

    public void bindContent(@NonNull McMessageTipItemEntity item, int position,
                            @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);

        LinearLayout notice_item_divide_module = holder.findView(R.id.ll_mcmessage_item_divide_module);
        LinearLayout notice_item_divide_item = holder.findView(R.id.ll_mcmessage_item_divide_item);
        McNoticeItem mcNoticeItem = holder.findView(R.id.mcni_mcmessage_item);
        // Switching on a String throws NullPointerException when the type is null. Each case sets
        // all three visibilities, so a recycled row never shows two parts at once.
        switch (item.getType()) {
            case "divide_module":
                notice_item_divide_module.setVisibility(View.VISIBLE);
                mcNoticeItem.setVisibility(View.GONE);
                notice_item_divide_item.setVisibility(View.GONE);
                break;
            case "divide_item":
                notice_item_divide_module.setVisibility(View.GONE);
                mcNoticeItem.setVisibility(View.GONE);
                notice_item_divide_item.setVisibility(View.VISIBLE);
                break;
            // Any type other than the two divider names is a notice row. The McNoticeItem is shown
            // and given the item and its amount.
            default:
                notice_item_divide_module.setVisibility(View.GONE);
                mcNoticeItem.setVisibility(View.VISIBLE);
                notice_item_divide_item.setVisibility(View.GONE);
                mcNoticeItem.setData(item);
                mcNoticeItem.setNoticeCount(item.getAmount());
                break;
        }
    }
}
