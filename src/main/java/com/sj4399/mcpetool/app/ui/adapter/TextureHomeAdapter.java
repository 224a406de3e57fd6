/*
 * Recycler adapter over DisplayItem entries that registers four texture-package delegates, built
 * with the integers 4, 1, 3 and 2 in that order. No delegate is given 0, unlike SkinHomeAdapter,
 * whose banner delegate takes 0. Each delegate receives the constructor's context.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.texture.TextureHeaderCategoryDelegate;
import com.sj4399.mcpetool.app.ui.adapter.texture.TextureEntityDelegate;
import com.sj4399.mcpetool.app.ui.adapter.texture.TextureHeaderDelegate;
import com.sj4399.mcpetool.app.ui.adapter.texture.TexturePayDelegate2;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class TextureHomeAdapter extends BaseRecyclerAdapter<DisplayItem> {


    public TextureHomeAdapter(RecyclerView recyclerView, Context context, View headView) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new TextureHeaderCategoryDelegate(context, 4));
        delegatesManager.addDelegate(new TextureEntityDelegate(context, 1));
        delegatesManager.addDelegate(new TextureHeaderDelegate(context, 3));
        delegatesManager.addDelegate(new TexturePayDelegate2(context, 2));
    }
}
