/*
 * Binds a header row in the local script resource list by handing each LocalJsEntity to the base
 * adapter's binding with the header layout, without setting any views itself. The constructor
 * passes its max argument straight to the base adapter, and matchesViewType answers false for
 * every entity and position.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

public class JsLocalResourceHeadDelegate extends BaseItemAdapter{

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // The cast throws ClassCastException if the list hands this delegate an item that is not a
        // LocalJsEntity.
        return matchesViewType((LocalJsEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindJsHead((LocalJsEntity) item, position, holder);
    }

    public JsLocalResourceHeadDelegate(Context context, int max) {
        super(context, max);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_localresource_js_header;
    }

    public boolean matchesViewType(@NonNull LocalJsEntity entity, int viewType) {
        return false;
    }

    public void bindJsHead(@NonNull final LocalJsEntity entity, final int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
    }
}
