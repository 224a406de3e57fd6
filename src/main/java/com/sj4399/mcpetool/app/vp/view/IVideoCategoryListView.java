package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.VideoListEntity;

/**
 * @desc  视频分类下列表
 */
public interface IVideoCategoryListView extends IShowListView<VideoListEntity> {
}
