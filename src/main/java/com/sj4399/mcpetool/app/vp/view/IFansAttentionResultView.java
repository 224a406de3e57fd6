/*
 * Loading view that also receives the result of a follow action as a string message.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

/**
 * 关注结果的view
 */
public interface IFansAttentionResultView extends ILoadView {
    void fansAttentionSuccess(String text);
}
