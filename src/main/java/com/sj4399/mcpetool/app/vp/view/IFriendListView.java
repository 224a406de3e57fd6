/*
 * Friend list view built on the loading contract instead of the list contract. Contacts can arrive
 * in two shapes, and there are callbacks for an empty state and for making friends.
 */
package com.sj4399.mcpetool.app.vp.view;

import com.sj4399.mcpetool.app.vp.view.base.ILoadView;
import com.sj4399.mcpetool.app.widget.contactview.ContactItemEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

import java.util.List;

public interface IFriendListView extends ILoadView {

    /**
     * This overload takes contacts already split into a friends list and an others list.
     */
    void loadFriendList(List<ContactItemEntity> friends, List<ContactItemEntity> others);

    void showEmpty();

    /**
     * This overload takes one flat DisplayItem list instead of the two contact lists.
     */
    void loadFriendList(List<DisplayItem> items);


    /**
     * The boolean says whether the result comes from a make-friends action, and it is paired with
     * the contact it applies to.
     */
    void markFriendsResult(boolean isMakeFriends, ContactItemEntity info);
}
