/*
 * Moments home view over DisplayItem lists. It adds the user's decoration URL, the result of an
 * introduction update, and outcomes for deleting a moment.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IShowListView;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface IMomentsHomeFragmentView extends IShowListView<List<DisplayItem>> {

    void loadUserDecoration(String url);

    void updateIntroductionResult(String string);

    void deleteMomentsSuccess();

    void deleteMomentsFail();
}
