/*
 * Generic base for favorites screens that adds a parameterless favorite-status callback to the
 * list contract for any payload type T.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;

public interface IFavoriteBaseView<T> extends IShowListView<T> {

    void setFavoriteStatus();
}
