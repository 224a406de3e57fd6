/*
 * Generic base for local resource screens. It adds an empty-state flag and a content list of T to
 * the loading contract.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

import java.util.List;

public interface ILocalResourceBaseView<T> extends ILoadView {

    //显示为空的view
    void showEmptyView(boolean isEmpty);

    //显示内容
    void showContent(List<T> list);
}
