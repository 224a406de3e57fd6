/*
 * Other-notice view that combines list callbacks over DisplayItem lists with the same showView and
 * syncNoticeCount pair that IMcMessageView declares, though the two interfaces share no supertype
 * here.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

import java.util.List;

/**
 * 其他通知的view
 */
public interface IMcNoticeView extends IShowListView<List<DisplayItem>> {


    /**
     * Carries message tip entities, separate from the DisplayItem list that the list contract
     * delivers.
     */
    void showView(List<McMessageTipItemEntity> entities);

    /**
     * 提示数量
     *
     * @param amount
     */
    void syncNoticeCount(int amount);
}
