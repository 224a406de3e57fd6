package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 兑换记录（提现记录）
 *
 */
public interface IExchangeListPresenter extends IListPresenter {
}
