/*
 * Favorites view whose list payload is one SkinListEntity, and which takes setFavoriteStatus from
 * IFavoriteBaseView.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

public interface IFavoriteSkinView extends IFavoriteBaseView<SkinListEntity> {
}
