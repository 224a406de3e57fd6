/*
 * Callbacks reporting whether adding a comment or adding a reply succeeded.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.IView;

public interface IResourceDetailCommentView extends IView {
    void getAddCommentStatus(boolean isSuccess);

    void getAddReplyStatus(boolean isSuccess);
}
