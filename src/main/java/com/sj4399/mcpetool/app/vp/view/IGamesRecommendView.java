/*
 * Game recommendation view whose list callbacks carry one GamesRecommendListEntity, not a List.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.GamesRecommendListEntity;

public interface IGamesRecommendView extends IShowListView<GamesRecommendListEntity> {

}
