/*
 * List adapter for TexturePayEntity items whose constructor only adds one behaviour: registering a
 * PaidTextureAdapter delegate, built with the same context, to render each row.
 */
package com.sj4399.mcpetool.app.ui.adapter.mywallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.PaidTextureAdapter;
import com.sj4399.mcpetool.data.source.entities.TexturePayEntity;

public class MyPaidResTextureListAdapter extends BaseRecyclerAdapter<TexturePayEntity>{

  public MyPaidResTextureListAdapter(RecyclerView view, Context context) {
    super(view, context, null);
    delegatesManager.addDelegate(new PaidTextureAdapter(context));
  }
}
