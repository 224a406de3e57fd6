/*
 * List adapter for TextureEntity items whose constructor only adds one behaviour: registering a
 * TextureAdapter delegate, built with the same context, to render each row.
 */
package com.sj4399.mcpetool.app.ui.adapter.mywallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.withdrawals.TextureAdapter;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

public class UnlockedResTextureListAdapter extends BaseRecyclerAdapter<TextureEntity>{

  public UnlockedResTextureListAdapter(RecyclerView view, Context context) {
    super(view, context, null);
    delegatesManager.addDelegate(new TextureAdapter(context));
  }
}
