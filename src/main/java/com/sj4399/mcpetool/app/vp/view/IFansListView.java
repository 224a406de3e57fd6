package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;

import java.util.List;

/**
 * 用户粉丝列表的view
 */
public interface IFansListView extends IShowListView<List<UserInfoEntity>> {

    /**
     * 关注成功
     *
     * @param str
     */
    void fansAttentionSuccess(String str);
}
