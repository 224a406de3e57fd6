/*
 * Shows local textures on a head-aware base adapter. A head delegate built with -1 and a list
 * delegate built with 0 are registered on the shared delegate manager and render head and item
 * rows separately.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseHeadRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalTextureHeadDelegate;
import com.sj4399.mcpetool.app.ui.adapter.localresource.LocalTextureListDelegate;
import com.sj4399.mcpetool.data.source.entities.LocalTextureEntity;

/**
 * 描述：纹理本地资源适配器
 */
public class LocalResourceTextureAdapter extends BaseHeadRecyclerAdapter<LocalTextureEntity> {

    public LocalResourceTextureAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView, context, null);
        this.delegatesManager.addDelegate(new LocalTextureHeadDelegate(context, -1));
        this.delegatesManager.addDelegate(new LocalTextureListDelegate(context, 0));
    }

}
