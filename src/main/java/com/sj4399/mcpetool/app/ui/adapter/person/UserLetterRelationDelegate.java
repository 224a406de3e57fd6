/*
 * Renders the relationship prompt row on the private-message page for UserLetterRelationEntity
 * items. Like the letter rows, the generic overrides forward to matchesRelationEntity and
 * bindRelation. Binding picks the prompt label from the entity's state and registers the label
 * with the base adapter's setClickListener together with the item and its position.
 */
package com.sj4399.mcpetool.app.ui.adapter.person;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.UserLetterRelationEntity;

/**
 * 私信页面 关系绑定model
 */
public class UserLetterRelationDelegate extends BaseItemAdapter {

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matchesRelationEntity((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindRelation((DisplayItem) item, position, holder);
    }

    public UserLetterRelationDelegate(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_user_letter_relation;
    }

    public boolean matchesRelationEntity(@NonNull DisplayItem item, int position) {
        return item instanceof UserLetterRelationEntity;
    }

    public void bindRelation(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        UserLetterRelationEntity entity=(UserLetterRelationEntity)item;
        TextView stateTv=(TextView)holder.findView(R.id.tv_user_letter_relation_state);
        // The colour is set on every bind, so a recycled label always shows the blue text.
        stateTv.setTextColor(ResourceUtils.getColorCompat(R.color.font_blue));
        // Only the exact string "0" selects the friend-reminder text; any other state, including
        // an empty string, shows the follow text.
        if(entity.getState().equals("0")){
            stateTv.setText("提醒TA加好友");
        }else{
            stateTv.setText("加关注");
        }
        // The item and its position are passed along, so a click on the label can be tied back to
        // this row.
        setClickListener(stateTv,item,position);
    }

}
