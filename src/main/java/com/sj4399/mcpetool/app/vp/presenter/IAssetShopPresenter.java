package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 资产商城列表
 *
 */
public interface IAssetShopPresenter extends IListPresenter {
}
