package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IView;

/**
 * 资源详情收藏
 */
public interface IResourceDetailFavoriteView extends IView {
    /**
     * 设置收藏状态
     */
    void setFavoriteStatus(String status);
}
