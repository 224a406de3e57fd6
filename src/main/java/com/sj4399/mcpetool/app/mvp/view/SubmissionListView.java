package com.sj4399.mcpetool.app.mvp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.data.source.entities.EntityPage;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

/**
 * A user's maps, skins and plugins in three sections; a section given null is hidden.
 */
public interface SubmissionListView extends ILoadView {

    void showMaps(EntityPage<MapEntity> maps);

    void showSkins(EntityPage<SkinEntity> skins);

    void showJsList(EntityPage<JsNormalEntity> jsList);

    void showEmptyState(boolean isShow);

    void refresh();
}
