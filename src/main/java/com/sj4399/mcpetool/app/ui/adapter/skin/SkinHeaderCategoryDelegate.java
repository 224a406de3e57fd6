/*
 * Skin category grid header: it behaves exactly like ResourceHeaderCategoryDelegate and passes
 * resource type 1 to the category page when a tile is tapped.
 */
package com.sj4399.mcpetool.app.ui.adapter.skin;

import android.content.Context;

import com.sj4399.mcpetool.app.ui.adapter.resource.ResourceHeaderCategoryDelegate;

/**
 * 皮肤顶部分类Model
 */
public class SkinHeaderCategoryDelegate extends ResourceHeaderCategoryDelegate {

    public SkinHeaderCategoryDelegate(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getOpenResourceType() {
        return 1;
    }
}
