package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.UnlockedRecordListEntity;

/**
 * 解锁记录
 */
public interface IUnlockedRecordListView extends IShowListView<UnlockedRecordListEntity> {
}
