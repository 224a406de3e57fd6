package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.McGameListEntity;

/**
 * @desc 版本管理列表view
 */
public interface IVersionManagerListView extends IShowListView<McGameListEntity> {

}
