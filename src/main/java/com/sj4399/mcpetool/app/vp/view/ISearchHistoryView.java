/*
 * Two callbacks, each handing the view a list of hot search strings.
 */
package com.sj4399.mcpetool.app.vp.view;

import java.util.List;

/**
 * 搜索页面,历史,热搜
 */
public interface ISearchHistoryView {

    void onLoadHot(List<String> result);

    void onSyncHot(List<String> result);
}
