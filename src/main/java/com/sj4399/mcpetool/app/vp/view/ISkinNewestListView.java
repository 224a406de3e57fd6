package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;

import java.util.List;

/**
 * 最新皮肤列表
 */
public interface ISkinNewestListView extends IShowListView<List<SkinEntity>>{
}
