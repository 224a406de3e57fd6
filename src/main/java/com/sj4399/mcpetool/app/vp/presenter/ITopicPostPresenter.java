package com.sj4399.mcpetool.app.vp.presenter;

import java.util.List;

/**
 * Images are passed as path strings, not File objects.
 */
public interface ITopicPostPresenter extends IPresenter {
    /**
     * 发帖操作
     *
     * @param category
     * @param title
     * @param content
     * @param gameVersion
     */
    void doPostTopic(String category, String title, String content, String gameVersion, List<String> imagePaths);
}
