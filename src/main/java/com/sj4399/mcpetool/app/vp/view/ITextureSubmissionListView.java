package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.TextureListEntity;

/**
 * @desc 贴图投稿列表
 */
public interface ITextureSubmissionListView extends IHomeSubmissionListView,IShowListView<TextureListEntity>{
}
