package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.SkinListEntity;

/**
 * @desc 皮肤投稿列表
 */
public interface ISkinSubmissionListView extends IHomeSubmissionListView,IShowListView<SkinListEntity> {
}
