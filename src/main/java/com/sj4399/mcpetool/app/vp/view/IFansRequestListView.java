package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity;

import java.util.List;

/**
 * 请求关注结果的view
 */
public interface IFansRequestListView extends IShowListView<List<FansRequestEntity>> {

    /**
     * 请求关注用户成功
     */
    void fansRequestSuccess();
}
