package com.sj4399.mcpetool.app.vp.presenter;

import java.util.List;

/**
 * 本地导入界面
 *
 */
public interface ILocalResourcePresenter<T> {

    /**
     * 读取资源列表
     */
    void loadResourceList();

    /**
     * 刷新资源
     * @param resourceList
     */
    void reloadResourceList(List<T> resourceList);
}
