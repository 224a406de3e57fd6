package com.sj4399.mcpetool.app.vp.presenter;

/**
 * 所有Presenter都必须继承的接口
 *
 */
public interface IPresenter {
}
