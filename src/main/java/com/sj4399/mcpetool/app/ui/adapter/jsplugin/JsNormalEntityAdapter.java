/*
 * Default JS list delegate, with fixed position 0, that claims every item and binds it as a
 * JsNormalEntity through the shared base row binding.
 */
package com.sj4399.mcpetool.app.ui.adapter.jsplugin;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

/**
 * 默认的显示方式
 */
public class JsNormalEntityAdapter extends JsNormalBaseAdapter {

    public JsNormalEntityAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Always true, so isForViewType accepts any item; the list using this delegate must hold only
     * JsNormalEntity objects, or the casts throw ClassCastException.
     */
    public boolean acceptsEntity(@NonNull JsNormalEntity item, int position) {
        return true;
    }

    public void bindNormalItem(@NonNull JsNormalEntity item, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        super.bindEntity(holder,item);
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return acceptsEntity((JsNormalEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindNormalItem((JsNormalEntity) item, position, holder);
    }

}
