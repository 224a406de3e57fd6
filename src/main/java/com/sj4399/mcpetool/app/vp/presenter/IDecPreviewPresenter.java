package com.sj4399.mcpetool.app.vp.presenter;

/**
 *
 * 道具预览
 * 包括使用和兑换道具
 *
 */
public interface IDecPreviewPresenter {

    /**
     * 使用道具
     * @param decorationId
     * @param oldDecorationId 旧的道具Id
     */
    void useDecoration(int decorationId,String oldDecorationId);

    /**
     * ExchangeDecoration 道具兑换到背包
     * @param decorationId
     * @param message
     */
    void exchangeDecoration(int decorationId,String message);
}
