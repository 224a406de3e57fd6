package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;

/**
 * 贴图列表
 */
public interface ITextureListView extends IShowListView<TextureListEntity>{
}
