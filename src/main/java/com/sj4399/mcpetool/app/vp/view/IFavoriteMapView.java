/*
 * Favorites view whose list payload is one MapListEntity, and which takes setFavoriteStatus from
 * IFavoriteBaseView.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.MapListEntity;

public interface IFavoriteMapView extends IFavoriteBaseView<MapListEntity> {
}
