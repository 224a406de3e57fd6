/*
 * Splits a version load into two callbacks: a list of IdTitleEntity on success, or the Throwable
 * on failure.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IView;
import com.sj4399.mcpetool.data.source.entities.IdTitleEntity;

import java.util.List;

/**
 * 搜索页面-游戏版本
 */
public interface ISearchVersionView extends IView {

    void onVersionsLoadSuccess(List<IdTitleEntity> list);

    void onVersionsLoadFailed(Throwable throwable);
}
