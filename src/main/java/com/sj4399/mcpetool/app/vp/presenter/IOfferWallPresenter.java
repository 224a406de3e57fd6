/*
 * Declares one call that loads the offer wall list.
 */
package com.sj4399.mcpetool.app.vp.presenter;

public interface IOfferWallPresenter extends IPresenter{
    /**
     * 加载列表
     */
    void loadOfferWallList();
}
