/*
 * Renders each UserLetterDateEntity as a single-text row showing its send time, formatted by
 * FormatUtil.formatDateOrTime, the formatter FansMessageAdapter also uses for each letter's date.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterDateEntity;

/**
 * 私信通讯日期的适配器
 */
public class UserLetterDateAdapter extends BaseItemAdapter {
    public UserLetterDateAdapter(Context context, int clickType) {
        super(context, clickType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_user_letter_date;
    }

    @Override
    public boolean isForViewType(@NonNull Object data, int position) {
        // Data that is not a DisplayItem throws ClassCastException at this cast instead of being
        // rejected.
        return isUserLetterDate((DisplayItem) data, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindUserLetterDate((DisplayItem) data, position, holder);
    }

    /**
     * Position is ignored; any UserLetterDateEntity is claimed.
     */
    public boolean isUserLetterDate(@NonNull DisplayItem item, int position) {
        return item instanceof UserLetterDateEntity;
    }

    /**
     * Runs the base bind first, then writes only the formatted send time; no other view in the
     * layout is touched.
     */
    public void bindUserLetterDate(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder){
        super.onBindViewHolder(item, position, holder);
        UserLetterDateEntity entity = (UserLetterDateEntity) item;
        TextView textView = (TextView) holder.findView(R.id.tv_user_letter_date);
        textView.setText(FormatUtil.formatDateOrTime(entity.getSendTime()));

    }

}
