package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;

import java.util.List;

/**
 * 最新贴图列表
 */
public interface ITextureNewestListView extends IShowListView<List<TextureEntity>> {
}
