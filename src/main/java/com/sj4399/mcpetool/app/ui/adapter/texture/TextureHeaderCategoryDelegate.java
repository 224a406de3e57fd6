/*
 * Reuses ResourceHeaderCategoryDelegate for the texture category header, changing only the open
 * resource type it reports, which is the constant 3.
 */
package com.sj4399.mcpetool.app.ui.adapter.texture;

import android.content.Context;

import com.sj4399.mcpetool.app.ui.adapter.resource.ResourceHeaderCategoryDelegate;

/**
 * 材质分类头的Adapter
 */
public class TextureHeaderCategoryDelegate extends ResourceHeaderCategoryDelegate {
    public TextureHeaderCategoryDelegate(Context context, int layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public int getOpenResourceType() {
        return 3;
    }
}
