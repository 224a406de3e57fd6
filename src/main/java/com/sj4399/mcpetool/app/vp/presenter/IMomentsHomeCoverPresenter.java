/*
 * Declares loading the cover image, with an Android context supplied on each call.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import android.content.Context;

public interface IMomentsHomeCoverPresenter {
    /**
     * 返回图片资源
     *
     * @param context
     */
    void loadCover(Context context);
}
