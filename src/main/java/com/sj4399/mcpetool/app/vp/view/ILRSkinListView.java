/*
 * Local skin list callbacks. The empty and content methods match ILocalResourceBaseView, but the
 * interface does not extend it, so it has no loading callbacks and adds showError instead.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.LocalSkinEntity;

import java.util.List;

public interface ILRSkinListView {

    void showEmptyView(boolean isEmpty);

    void showContent(List<LocalSkinEntity> list);

    /**
     * Takes the error as a string, not a Throwable.
     */
    void showError(String error);
}
