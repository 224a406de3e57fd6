/*
 * Extends ILoadView with one callback that receives the whole VideoHomeEntity to display.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.VideoHomeEntity;

/**
 * @desc  视频首页
 */
public interface IVideoHomeView extends ILoadView {
    void showData(VideoHomeEntity videoHomeEntity);
}
