/*
 * Loading view that receives the news detail as one string.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

public interface INewsDetailView extends ILoadView {
    void showNewsDetail(String data);
}
