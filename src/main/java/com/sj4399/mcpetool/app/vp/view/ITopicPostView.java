/*
 * Reports a post attempt in one call: a success flag, the TopicDetailSub content and a message
 * string.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;

/**
 * 发帖view
 */
public interface ITopicPostView extends ILoadView {

    void getPostStatus(boolean isSuccess, TopicDetailSub subContent, String messages);

}
