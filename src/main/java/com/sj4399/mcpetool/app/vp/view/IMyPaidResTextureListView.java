package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.TexturePayListEntity;

/**
 * List callbacks take one TexturePayListEntity rather than a List.
 */
public interface IMyPaidResTextureListView extends IShowListView<TexturePayListEntity> {
}
