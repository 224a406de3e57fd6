/*
 * Abstract base for presenters that fetch one value in load() and pass it to a single
 * IConsumerView, whose call method dispatch invokes with the data.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.app.vp.view.base.IConsumerView;

//TODO 暂时没有处理异常情况，所以如果遇到异常没有反馈结果
public abstract class ConsumerPresenter<T> implements IPresenter {
    private IConsumerView<T> view;

    public ConsumerPresenter(IConsumerView<T> view) {
        this.view = view;
    }

    public void dispatch(T data) {
        view.call(data);
    }

    abstract public void load();
}
