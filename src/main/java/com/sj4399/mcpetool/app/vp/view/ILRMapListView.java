/*
 * Local map resource view that fixes the local resource base to LocalMapEntity items.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.LocalMapEntity;

public interface ILRMapListView extends ILocalResourceBaseView<LocalMapEntity>{
}
