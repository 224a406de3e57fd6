/*
 * Recycler adapter over SkinEntity items whose one delegate, SkinSubmissionAdapter2 from the
 * submission package, is built from the context alone. It shares its item type with
 * SkinListAdapter but not its delegate.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.submission.SkinSubmissionAdapter2;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

public class SkinSubmissionAdapter extends BaseRecyclerAdapter<SkinEntity> {

    public SkinSubmissionAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new SkinSubmissionAdapter2(context));
    }
}
