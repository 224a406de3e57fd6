/*
 * Lists plugin submissions as JsNormalEntity rows through one submission delegate, so every row
 * shares one layout and behaviour, and the base adapter gets null as its third argument.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.submission.JsNormalSubmissionAdapter;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

public class JsPluginSubmissionAdapter extends BaseRecyclerAdapter<JsNormalEntity> {

  public JsPluginSubmissionAdapter(RecyclerView recyclerView, Context context) {
    super(recyclerView, context, null);
    delegatesManager.addDelegate(new JsNormalSubmissionAdapter(context));
  }

}
