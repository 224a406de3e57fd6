package com.sj4399.mcpetool.app.vp.presenter;

/**
 *
 * 收入记录
 *
 */
public interface IIncomeListPresenter extends IListPresenter {
}
