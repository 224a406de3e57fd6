/*
 * Holds a list of reply items from CommentListEntity as one display item. The setter stores the
 * caller's list by reference, so later changes to that list show through the getter.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.comment.CommentListEntity;

import java.util.List;

public class CommentReplyEntity implements DisplayItem {

    private List<CommentListEntity.ReplyItemEntity> mReplyItemEntityList;

    public List<CommentListEntity.ReplyItemEntity> getReplyItemEntityList() {
        return mReplyItemEntityList;
    }

    public void setReplyItemEntityList(List<CommentListEntity.ReplyItemEntity> replyItemEntityList) {
        mReplyItemEntityList = replyItemEntityList;
    }
}
