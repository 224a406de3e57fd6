package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.MyPaidMapListEntity;

/**
 * 用户付费的列表的view
 */
public interface IMyPaidResMapListView extends IShowListView<MyPaidMapListEntity> {
}
