package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.UserSearchListEntity;

/**
 * 搜索-用户
 */
public interface ISearchUserListView extends IShowListView<UserSearchListEntity> {
}
