/*
 * Declares one call that adds or cancels a favorite, given a type, a resource id and a game
 * version.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import android.content.Context;

public interface IResourceDetailFavoritePresenter extends IPresenter {

    void addCancelFavoriteResource(Context context, String type, String resId, String gameVer);
}
