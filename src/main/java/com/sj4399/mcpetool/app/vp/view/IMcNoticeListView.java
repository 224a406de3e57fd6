/*
 * Notice list view over BaseMessageEntity lists, with one parameterless callback that updates the
 * view state.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.BaseMessageEntity;

import java.util.List;

public interface IMcNoticeListView extends IShowListView<List<BaseMessageEntity>> {

    void setViewState();

}
