/*
 * Recycler delegate for the JS plugin list that claims only JsNormalEntity display items and
 * renders them with the shared JS row layout. The list calls isForViewType and onBindViewHolder
 * with raw objects; both cast to DisplayItem and forward to acceptsItem and bindDisplayItem.
 * bindDisplayItem runs the base bind, attaches the row click listener, then fills the row and
 * download button through bindEntity.
 */
package com.sj4399.mcpetool.app.ui.adapter.jsplugin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

/**
 * Js插件列表适配器
 */
public class JsDisplayItemAdapter extends JsNormalBaseAdapter {

    public JsDisplayItemAdapter(Context context, int position) {
        super(context, position);
    }

    public boolean acceptsItem(@NonNull DisplayItem item, int position) {
        return (item instanceof JsNormalEntity);
    }

    public void bindDisplayItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        JsNormalEntity entity = (JsNormalEntity) item;
        setClickListener(holder.itemView, item, position);
        super.bindEntity(holder,entity);

    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsItem((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindDisplayItem((DisplayItem) item, position, holder);
    }


}
