/*
 * Local JS resource view that fixes the local resource base to LocalJsEntity items.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.LocalJsEntity;

public interface ILRJsListView extends ILocalResourceBaseView<LocalJsEntity> {
}
