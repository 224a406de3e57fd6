/*
 * Combines the submission deletion and emptiness callbacks with list callbacks whose payload is
 * one JsListEntity.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.JsListEntity;

public interface IJsPluginSubmissionListView extends IHomeSubmissionListView, IShowListView<JsListEntity> {
}
