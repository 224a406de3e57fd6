/*
 * Extends ILoadView with one callback that receives a TagEntity for the list kind.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.forum.TagEntity;

/**
 * 帖子大列表下的小列表view
 */
public interface ITopicListKindView extends ILoadView {

    void getTopicKind(TagEntity entity);
}
