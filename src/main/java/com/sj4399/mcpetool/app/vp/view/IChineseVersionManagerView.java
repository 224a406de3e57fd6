/*
 * Version manager view whose list callbacks carry one McGameListEntity, not a List. A separate
 * callback delivers a ChineseVersionEntity.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.ChineseVersionEntity;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;

public interface IChineseVersionManagerView extends IShowListView<McGameListEntity> {

    /**
     * Returns void despite its get prefix, so the entity is pushed into the view rather than
     * fetched by it.
     */
    void getChineseGameVersion(ChineseVersionEntity entity);
}
