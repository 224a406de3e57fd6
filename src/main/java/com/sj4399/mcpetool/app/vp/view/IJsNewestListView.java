package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;

import java.util.List;

/**
 * 最新JS插件的view
 */
public interface IJsNewestListView extends IShowListView<List<JsNormalEntity>> {
}
