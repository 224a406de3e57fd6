package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.VideoCollectionListEntity;

/**
 * @desc 视频合集列表
 */
public interface IVideoCollectonsView extends IShowListView<VideoCollectionListEntity>{
}
