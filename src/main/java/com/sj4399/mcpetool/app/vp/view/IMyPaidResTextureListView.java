package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MyPaidTextureListEntity;

/**
 * List callbacks take one MyPaidTextureListEntity rather than a List.
 */
public interface IMyPaidResTextureListView extends IShowListView<MyPaidTextureListEntity> {
}
