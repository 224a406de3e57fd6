/*
 * Pairs a presenter contract for loading a news item by id and title and posting comments or
 * replies with a view contract that receives the loaded entity, a success flag for each post, and
 * error text.
 */
package com.sj4399.mcpetool.app.vp.constract;

import com.sj4399.mcpetool.app.vp.view.base.IErrorView;
import com.sj4399.mcpetool.data.source.entities.NewsItemEntity;

public interface NewsDetail {

    interface Presenter {

        void load(int newsID, String title);

        void addComment(String msg, String comment_id);

        void replyComment(String msg, String comment_id, String reply_id);
    }

    interface View extends IErrorView {

        void onNewsDetailLoad(NewsItemEntity data);

        void getAddCommentStatus(boolean isSuccess);

        void getAddReplyStatus(boolean isSuccess);

        void showErrorMessage(String msg);

        boolean hasInitialized();


    }
}
