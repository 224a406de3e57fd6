/*
 * Map list header category delegate that reuses ResourceHeaderCategoryDelegate and only overrides
 * getOpenResourceType to return 0.
 */
package com.sj4399.mcpetool.app.ui.adapter.map;

import android.content.Context;

import com.sj4399.mcpetool.app.ui.adapter.resource.ResourceHeaderCategoryDelegate;

public class MapHeaderCategoryDelegate extends ResourceHeaderCategoryDelegate {

    public MapHeaderCategoryDelegate(Context mContext, int dataType) {
        super(mContext, dataType);
    }

    @Override
    public int getOpenResourceType() {
        return 0;
    }
}
