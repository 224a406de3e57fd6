/*
 * Local texture resource view that fixes the local resource base to LocalTextureEntity items.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.data.source.entities.LocalTextureEntity;

public interface ILRTextureListview extends ILocalResourceBaseView<LocalTextureEntity> {
}
