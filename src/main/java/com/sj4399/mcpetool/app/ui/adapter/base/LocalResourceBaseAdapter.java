/*
 * Abstract subclass of BaseRecyclerAdapter for local resource lists that adds nothing and only
 * forwards the recycler view, context and data.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class LocalResourceBaseAdapter<T> extends BaseRecyclerAdapter<T> {

    public LocalResourceBaseAdapter(RecyclerView rv, Context context, List<T> data) {
        super(rv, context, data);
    }

}
