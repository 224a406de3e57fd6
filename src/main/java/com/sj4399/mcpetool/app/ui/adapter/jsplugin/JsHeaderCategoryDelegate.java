/*
 * Header category delegate for the JS plugin screen; it keeps all behaviour of the resource header
 * delegate and only reports resource type 2.
 */
package com.sj4399.mcpetool.app.ui.adapter.jsplugin;

import android.content.Context;

import com.sj4399.mcpetool.app.ui.adapter.resource.ResourceHeaderCategoryDelegate;

/**
 * Js计划头部分类适配器
 */
public class JsHeaderCategoryDelegate extends ResourceHeaderCategoryDelegate {
    public JsHeaderCategoryDelegate(Context context, int position) {
        super(context, position);
    }

    @Override
    public int getOpenResourceType() {
        return 2;
    }
}
