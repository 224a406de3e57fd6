package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IView;

/**
 * The submit result arrives as an int code; the method returns nothing.
 */
public interface IFeedBackView extends IView {

    /**
     * description: view更新方法
     *
     * @return void : no return
     */
    void getSubmitStatus(int code);
}
