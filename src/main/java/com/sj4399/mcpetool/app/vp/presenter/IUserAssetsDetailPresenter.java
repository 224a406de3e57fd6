package com.sj4399.mcpetool.app.vp.presenter;

/**
 * buyNum is passed as a String, and every exchange call carries an authCode.
 */
public interface IUserAssetsDetailPresenter extends IPresenter {
    /**
     * 获取商城数据
     */
    void loadGoodsList();

    /**
     * 兑换操作
     *
     * @param targetId
     * @param buyNum
     * @param authCode
     */
    void doExchangeGoods(String targetId, String buyNum, String authCode);

    /**
     * 刷新积分相关信息
     */
    void refreshZhubi();
}
