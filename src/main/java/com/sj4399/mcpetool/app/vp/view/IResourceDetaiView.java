/*
 * Generic resource detail view that pushes data of type T and reports comment, reply and favorite
 * outcomes as booleans.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;

public interface IResourceDetaiView<T> extends ILoadView {

    void getAddCommentStatus(boolean succeed);

    void getAddReplyStatus(boolean succeed);

    void setDetailData(T userData);

    void setFavoriteStatus(boolean succeed);
}
