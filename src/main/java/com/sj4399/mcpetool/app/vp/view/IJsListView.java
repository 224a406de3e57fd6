/*
 * JS plugin list view whose list callbacks carry one JsListEntity rather than a List.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;

public interface IJsListView extends IShowListView<JsListEntity> {
}
