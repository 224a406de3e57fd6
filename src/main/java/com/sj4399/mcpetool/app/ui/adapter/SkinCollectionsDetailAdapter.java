/*
 * Recycler adapter over DisplayItem entries that registers SkinCollectHeaderDelegate and
 * SkinEntityDelegate, each built with the context and one of the public constants below.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinCollectHeaderDelegate;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinEntityDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class SkinCollectionsDetailAdapter extends BaseRecyclerAdapter<DisplayItem> {

    /**
     * These are public so other code can use the same integers, 0 and 1, that are handed to the
     * two delegates in the constructor.
     */
    public static final int SKIN_DETAIL_TYPE_HEADER = 0;
    public static final int SKIN_DETAIL_TYPE_NORMAL = 1;

    public SkinCollectionsDetailAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);

        delegatesManager.addDelegate(new SkinCollectHeaderDelegate(context, SKIN_DETAIL_TYPE_HEADER));
        delegatesManager.addDelegate(new SkinEntityDelegate(context, SKIN_DETAIL_TYPE_NORMAL));
    }
}
