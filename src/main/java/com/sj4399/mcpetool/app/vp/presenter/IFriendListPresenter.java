/*
 * Declares loading the friend list and marking a single contact entry as a friend.
 */
package com.sj4399.mcpetool.app.vp.presenter;

import com.sj4399.mcpetool.app.widget.contactview.ContactItemEntity;

/**
 * 好友列表
 *
 */
public interface IFriendListPresenter {

    void loadFriends();

    /**
     * 标记好友
     * @param entity
     */
    void markFriends(ContactItemEntity entity);
}
