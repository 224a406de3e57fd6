/*
 * Shows the user's friends as a flat list of letter tag rows and friend rows, with starred friends
 * first under an "@" tag. In choose mode the user can pick up to 10 friends and post them on the
 * event bus. The presenter loads data and calls back loadFriendList or markFriendsResult.
 * setFriendsData then rebuilds mData from starList, contactList and selectList, pushes it to the
 * adapter and updates the title count. Friends are matched by name, not by object identity, for
 * selection, starring and unstarring.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.vp.presenter.IFriendListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FriendListPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IFriendListView;
import com.sj4399.mcpetool.app.widget.contactview.ContactAdapter;
import com.sj4399.mcpetool.app.widget.contactview.ContactItemEntity;
import com.sj4399.mcpetool.app.widget.contactview.ContactTagEntity;
import com.sj4399.mcpetool.app.widget.contactview.SideBar;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.events.ContactsEvent;
import com.sj4399.mcpetool.extsdk.openim.OpenImHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友列表页面
 */
public class FriendsListActivity extends BaseActivity implements IFriendListView
{
    private static final String TAG = "FriendsListActivity";
    @Bind(R.id.recyclerview_contact_list)
    RecyclerView              mRecyclerView;
    @Bind(R.id.sidebar_friends_tag)
    SideBar                   sideBar;
    @Bind(R.id.view_friends_target)
    FrameLayout               targetView;

    private IFriendListPresenter           mPresenter;
    /**
     * These are the rows the adapter shows: each tag row comes just before its friend rows. The
     * one-list loadFriendList replaces this list, and setFriendsData clears and refills it in
     * place.
     */
    private List<DisplayItem> mData    = new ArrayList<>();
    private List<DisplayItem>              mTagData = new ArrayList<>();
    private boolean                 isEmpty  = false;
    /**
     * Set when the search page is opened, so that onResume reloads the friends once, on return.
     */
    private boolean                 isRefresh = false;
    private LinearLayoutManager     mLinearLayoutManager;
    /**
     * Read from the extras. It selects the title, the options menu, whether contacts get their
     * selected state restored, and whether the confirm item is acted on.
     */
    private boolean                 isChooseMode;
    private ContactAdapter          adapter;
    /**
     * Friends picked in choose mode, matched to rows by name. The click handler caps it at 10. It
     * is posted in a ContactsEvent when the user confirms.
     */
    private List<ContactItemEntity> selectList = new ArrayList<>();
    /**
     * 点击标记星标的好友后需要单独显示
     */
    private List<ContactItemEntity>     starList = new ArrayList<>();
    /**
     * setFriendsData starts a new tag row whenever an entity's tag differs from the previous
     * entity's tag. Entries with equal tags must therefore be adjacent, or the same letter gets
     * several tag rows.
     */
    private List<ContactItemEntity>     contactList = new ArrayList<>();
    /**
     * When the value is 1, tapping a row opens the friend's home page. Any other value opens a
     * chat. The default is 1 when the extra is absent.
     */
    private int                         mItemClickType;


    @Override
    protected void initToolBar()
    {
        if (isChooseMode)
        {
            setTitle("提醒谁看");

        } else
        {
            setTitle("好友列表");
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras)
    {
        isChooseMode = extras.getBoolean("extra_friends_choosemode", false);
        // This is an unchecked cast of the serialized extra. The extra may be absent, which is why
        // the code checks for null before copying a prior selection.
        List<ContactItemEntity> list = (List<ContactItemEntity>) extras.getSerializable("extra_friends_selected");
        if (list != null)
        {
            selectList.addAll(list);
        }
        mItemClickType = extras.getInt("extra_userlist_clickType",1);
    }

    @Override
    protected int getContentViewLayoutId()
    {
        return R.layout.mc4399_activity_friends_list;
    }

    @Override
    protected View getLoadingTargetView()
    {
        return targetView;
    }

    @Override
    protected void initViewAndData()
    {
        // The presenter gets the mode as well, so it must already be read from the extras at this
        // point.
        mPresenter = new FriendListPresenterImpl(FriendsListActivity.this,isChooseMode);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new ContactAdapter(mRecyclerView,this);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnMultiItemClickListener(new BaseSimpleRecyclerAdapter.OnMultiItemClickListener() {
            @Override
            public void onMultiItemClick(View view, Object data, int position, int id) {
                DisplayItem entity = (DisplayItem) data;
                handleItemClick(view,entity,position,id);

            }

            public void handleItemClick(View view, DisplayItem data, int position, int id)
            {
                // Starring only asks the presenter. The list changes later, when the presenter
                // reports back through markFriendsResult.
                if (view.getId() == R.id.frame_contact_item_mark_star && data instanceof ContactItemEntity) {//标星
                    ContactItemEntity entity = (ContactItemEntity) data;
                    mPresenter.markFriends(entity);
                }else if (view.getId() == R.id.frame_contact_item_marked && data instanceof ContactItemEntity)
                {
                    ContactItemEntity entity = (ContactItemEntity) data;
                    // Deselecting removes the entry with the same name from selectList. The break
                    // right after remove is needed, because going on with the for-each loop after
                    // removing an element would throw ConcurrentModificationException.
                    if (entity.isSelected())
                    {
                        // This branch is only reached when the entity is selected, so this line
                        // always sets selected to false.
                        entity.setSelected((entity.isSelected() ? false : true));
                        for (ContactItemEntity item : selectList)
                        {
                            if (item.getName().equals(entity.getName())) {
                                selectList.remove(item);
                                break;
                            }
                        }
                    } else
                    {
                        // With 10 friends already picked, an 11th tap does nothing and shows no
                        // message.
                        if (selectList.size() == 10)
                            return;
                        entity.setSelected((entity.isSelected() ? false : true));
                        selectList.add(entity);
                    }

                    // The list is rebuilt so every row, including any copy of this friend in the
                    // starred group, shows the new state, and the title shows the new count.
                    setFriendsData();
                }else if(view.getId() == R.id.rl_contact_item_view && data instanceof ContactItemEntity){
                    ContactItemEntity entity = (ContactItemEntity) data;
                    if (mItemClickType == 1)
                    {
                        AppNavigator.openPersonHome(FriendsListActivity.this, entity.getUid(), entity.getName());

                    }else {
                        OpenImHelper.getInstance().openChatting(FriendsListActivity.this,entity.getUid());
                    }
                }
            }
        });


        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Finds the first tag row whose text equals the touched letter, scrolls to it and
                // stops. If no row has that letter, the list does not move.
                for (int i=0;i<mData.size();i++)
                {
                    if (mData.get(i) instanceof ContactTagEntity && ((ContactTagEntity) mData.get(i)).getTag().equals(s))
                    {
                        int firstPos = mLinearLayoutManager.findFirstVisibleItemPosition();
                        int lastPos = mLinearLayoutManager.findLastVisibleItemPosition();

                        // There are three cases. A row above the screen is scrolled into view with
                        // scrollToPosition. A row below the screen is also scrolled into view, but
                        // it appears at the bottom. A row already visible is moved to the top by
                        // the child's offset. For example, with rows 10 to 20 visible and i = 15,
                        // child 5 is read, and the list scrolls by that child's top.
                        if (i <= firstPos) {
                            mRecyclerView.scrollToPosition(i);
                        } else if ( i <= lastPos) {
                            int top = mRecyclerView.getChildAt(i - firstPos).getTop();
                            mRecyclerView.scrollBy(0, top);
                        } else {
                            mRecyclerView.scrollToPosition(i);
                        }
                        break;
                    }
                }
            }
        });

        // This is the first load. Its result arrives through one of the loadFriendList callbacks.
        mPresenter.loadFriends();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // isRefresh is reset after the reload, so later resumes with no search do not load again.
        if (isRefresh)
        {
            mPresenter.loadFriends();
            isRefresh = false;
        }
    }

    private void refreshList(ContactItemEntity entity, boolean isSelected)
    {
        for (DisplayItem dataEntity:mData)
        {
            if (dataEntity instanceof ContactItemEntity)
            {
                ContactItemEntity cIEntity = (ContactItemEntity) dataEntity;
                if (cIEntity.getName().equals(entity.getName()))
                {
                    cIEntity.setSelected(isSelected);
                }
            }
        }
        adapter.refresh(mData);
    }

    @Override
    public void loadFriendList(List<DisplayItem> data)
    {
        // Uses the presenter's list as it is, tag rows included. A later setFriendsData call
        // clears and refills this same list object.
        this.mData = data;
        adapter.refresh(mData);
    }

    @Override
    public void loadFriendList(List<ContactItemEntity> contactList, List<ContactItemEntity> starList)
    {
        // Keeps both lists so that later selection and star changes can rebuild the rows without
        // asking the presenter again.
        this.starList = starList;
        this.contactList = contactList;
        setFriendsData();
    }

    /**
     * Builds the rows in this order: an "@" tag and the starred friends (only if there are any),
     * then the contacts with a tag row inserted each time the tag changes. For example, contacts
     * tagged A, A, B give the rows [A, a1, a2, B, b1].
     */
    private void setFriendsData()
    {
        mData.clear();
        if (!starList.isEmpty())
        {
            ContactTagEntity tagEntity = new ContactTagEntity();
            tagEntity.setTag("@");
            mData.add(tagEntity);
            for (ContactItemEntity entity:starList)
            {
                // Starred entries get their selected state set in both modes, but contacts only
                // get it in choose mode.
                entity.setSelected(isItemSelect(entity));
            }
            mData.addAll(starList);
        }

        // tag always holds the tag row added last. Each contact's tag is compared against it to
        // decide when a new group starts.
        ContactTagEntity tag = new ContactTagEntity();
        for (ContactItemEntity entity:contactList)
        {
            if (isChooseMode)
            {
                entity.setSelected(isItemSelect(entity));
            }
            if (!entity.getTag().equals(tag.getTag()))
            {
                tag= new ContactTagEntity();
                tag.setTag(entity.getTag());
                mData.add(tag);
            }
            mData.add(entity);
        }
        adapter.refresh(mData);
        if (isChooseMode)
        {
            // The title shows the number picked against the cap, for example "3/10" after three
            // picks.
            this.setTitle("提醒谁看（" + selectList.size() + "/10）");
        }

    }

    /**
     * This is a linear search of selectList by name, so a friend counts as selected whenever any
     * picked entry has the same name.
     */
    private boolean isItemSelect(ContactItemEntity currentEntity)
    {
        for (ContactItemEntity entity : selectList)
        {
            if (currentEntity.getName().equals(entity.getName())) return true;
        }
        return false;
    }

    @Override
    public void markFriendsResult(boolean result, ContactItemEntity entity)
    {
        if (result)
        {
            // The friend is already marked, so a successful result means it was unstarred. Its
            // starred copy is removed, and the matching contact's flag is cleared. Both matches
            // are by name. Each loop breaks straight after its change, which also keeps the remove
            // from breaking the iteration.
            if (entity.isMarked())
            {
                for (ContactItemEntity item : starList)
                {
                    if (item.getName().equals(entity.getName()))
                    {
                        starList.remove(item);
                        break;
                    }
                }
                for (ContactItemEntity item : contactList)
                {
                    if (item.getName().equals(entity.getName()))
                    {
                        item.setMarked(false);
                        break;
                    }
                }
                setFriendsData();
                ToastUtils.show(this,"取消成功");

            }else {
                // Starring marks the tapped entity and then adds a separate copy to starList with
                // the tag "@". The copy lets the friend appear in the starred group while the
                // contact keeps its own letter tag in contactList.
                entity.setMarked(true);
                ContactItemEntity item = new ContactItemEntity();
                item.setName(entity.getName());
                item.setPinyin(entity.getPinyin());
                item.setUid(entity.getUid());
                item.setMarked(entity.isMarked());
                item.setTag("@");
                starList.add(item);
                setFriendsData();
                ToastUtils.show(this,"标星成功");
            }


        } else
        {
            // The same failure message is shown whether the request was to star or to unstar.
            ToastUtils.show(this, "标星失败");
        }
    }

    @Override
    public void showEmpty()
    {
        isEmpty = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Only the choose-mode menu has the confirm item, and only the normal menu has the search
        // item that the handler below checks.
        if (isChooseMode)
        {
            getMenuInflater().inflate(R.menu.activity_friends_select, menu);
        } else
        {
            getMenuInflater().inflate(R.menu.activity_friends_search, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Confirming posts the current picks on the RxBus and closes the page. The item id is
        // checked together with choose mode.
        if (isChooseMode && item.getItemId() == R.id.item_friends_select)
        {
            RxBus.getInstance().post(new ContactsEvent(selectList));
            finish();
        }

        // Marks the list for reload on return, then opens the search page.
        if (item.getItemId() == R.id.item_friends_search){
            isRefresh = true;
            AppNavigator.openSearch(this, 7);
        }
        return super.onOptionsItemSelected(item);
    }
}
