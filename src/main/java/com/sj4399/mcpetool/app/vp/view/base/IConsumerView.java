/*
 * View contract whose only member, call, receives one value of type T.
 */
package com.sj4399.mcpetool.app.vp.view.base;

/**
 * @desc 解决不需要显示状态的call调用View
 */

public interface IConsumerView<T> extends IView {
    void call(T t);
}
