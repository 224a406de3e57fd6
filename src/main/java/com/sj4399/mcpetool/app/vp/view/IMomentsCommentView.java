/*
 * Loading view that reports whether posting a comment succeeded, with an error message on failure.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

public interface IMomentsCommentView extends ILoadView {
    //评论成功
    void commentSuccess();

    //提交失败
    void commentFail(String errorMsg);
}
