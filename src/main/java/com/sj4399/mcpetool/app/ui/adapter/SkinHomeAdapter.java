/*
 * Recycler adapter over DisplayItem entries that registers five skin-package delegates, each built
 * with the context and a distinct integer from 0 to 4. The registration order is 0, 3, 4, 1, 2. By
 * delegate class, the integers are: 0 banner, 1 entity, 2 category title, 3 header category and 4
 * home header.
 */
package com.sj4399.mcpetool.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinBannerDelegate;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinCategoryTitleDelegate;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinEntityDelegate2;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinHeaderCategoryDelegate;
import com.sj4399.mcpetool.app.ui.adapter.skin.SkinHomeHeaderDelegate;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class SkinHomeAdapter extends BaseRecyclerAdapter<DisplayItem> {
    public SkinHomeAdapter(RecyclerView recyclerView, Context context, View headView) {
        super(recyclerView, context, null);
        delegatesManager.addDelegate(new SkinBannerDelegate(context, 0));
        delegatesManager.addDelegate(new SkinHeaderCategoryDelegate(context, 3));
        delegatesManager.addDelegate(new SkinHomeHeaderDelegate(context, 4));
        delegatesManager.addDelegate(new SkinEntityDelegate2(context, 1));
        delegatesManager.addDelegate(new SkinCategoryTitleDelegate(context, 2));

    }
}
