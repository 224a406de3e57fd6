/*
 * Favorites view whose list payload is one JsListEntity, and which takes setFavoriteStatus from
 * IFavoriteBaseView.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.JsListEntity;

public interface IFavoriteJsView extends IFavoriteBaseView<JsListEntity> {
}
