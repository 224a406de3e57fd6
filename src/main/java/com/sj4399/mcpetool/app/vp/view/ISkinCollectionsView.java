package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.SkinCollectionsListEntity;

/**
 * 皮肤合集列表
 */
public interface ISkinCollectionsView extends IShowListView<SkinCollectionsListEntity> {
}
