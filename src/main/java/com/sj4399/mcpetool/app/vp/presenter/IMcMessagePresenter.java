/*
 * Declares loading the home data, with an Android context supplied on each call.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import android.content.Context;

public interface IMcMessagePresenter {

    /**
     * 加载首页数据
     */
    void loadData(Context context);
}
