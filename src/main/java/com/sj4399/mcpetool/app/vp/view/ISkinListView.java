package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

/**
 * 皮肤分类的皮肤列表
 */
public interface ISkinListView extends IShowListView<SkinListEntity> {
}
