/*
 * Screen callbacks for a forum notice list. They add a total count, a view-state refresh,
 * dismissal and deletion feedback to the generic list contract over Notice lists.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.forum.Notice;

import java.util.List;

public interface IBBSNoticeListView extends IShowListView<List<Notice>> {


    void showNoticeCount(int total);

    void setViewState();


    /**
     * fragment dismissView
     */

    void dismissView();

    /**
     * Takes no argument, so the screen is told that a deletion succeeded but not which notice was
     * removed.
     */
    void onDeleteSuccess();
}
