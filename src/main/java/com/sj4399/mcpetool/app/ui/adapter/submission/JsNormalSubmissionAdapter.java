/*
 * Binds each JsNormalEntity row of a submission list. The list calls isForViewType, which accepts
 * every item, and then onBindViewHolder, which casts the item and passes it to bindJsNormalItem.
 * That method runs the base adapter's binding, fills the common fields and then sets the
 * editor-recommend badge.
 */
package com.sj4399.mcpetool.app.ui.adapter.submission;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.jsplugin.JsNormalBaseAdapter;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsNormalSubmissionAdapter extends JsNormalBaseAdapter {

    public JsNormalSubmissionAdapter(Context context) {
        // The view type is fixed at 0.
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_js_submission_list_normal;
    }

    public boolean acceptsJsNormal(@NonNull JsNormalEntity entity, int position) {
        return true;
    }

    public void bindJsNormalItem(@NonNull JsNormalEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        // The base binding runs before the shared fields and the badge are set on the same holder.
        super.onBindViewHolder(entity, position, holder);

        bindCommonFields(holder, entity);

        TextView tv_recommend = (TextView) holder.findView(R.id.text_submission_item_editor_recommend);
        // The badge shows only when source and status are both "1"; for example, source "1" with
        // status "0" hides it. Both branches set visibility because a recycled holder may still
        // show the badge from an earlier item. INVISIBLE keeps the badge's space, so the row
        // layout does not shift.
        if (entity.getSource().equals("1") && entity.getStatus().equals("1")) {
            //编辑推荐
            tv_recommend.setVisibility(View.VISIBLE);
        } else {
            tv_recommend.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean isForViewType(@NonNull Object entity, int position) {
        return acceptsJsNormal((JsNormalEntity) entity, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindJsNormalItem((JsNormalEntity) entity, position, holder);
    }
}
