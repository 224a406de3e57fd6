package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.submission.MapPaySubmissionAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;

public class MapSubmissionAdapter extends BaseRecyclerAdapter<MapEntity> {

  public MapSubmissionAdapter(RecyclerView recyclerView, Context context) {
    super(recyclerView, context, null);
    // The fully qualified name is needed because the submission delegate has the same simple name
    // as this adapter class.
    delegatesManager.addDelegate(new com.sj4399.mcpetool.app.ui.adapter.submission.MapSubmissionAdapter(context,0));
    delegatesManager.addDelegate(new MapPaySubmissionAdapter(context,1));
  }

}
