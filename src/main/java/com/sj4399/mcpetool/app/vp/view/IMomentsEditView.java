/*
 * Loading view that reports whether publishing a post succeeded, with an error message on failure.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

public interface IMomentsEditView extends ILoadView {
    //发表成功
    void postSuccess();

    //提交失败
    void postFail(String errorMsg);
}
