/*
 * Loads the user's friends for a contact-list view and toggles a friend's marked state.
 * loadFriends first runs the user-state check and lets StolenLogin abort on a login conflict, then
 * fetches the friends. The result is turned into contact items with an index letter, sorted, plus
 * a separate list of marked copies tagged "@". Both lists go to the view together. The chooseMode
 * flag given to the constructor is copied onto every item built.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.github.promeg.pinyinhelper.Pinyin;
import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.vp.presenter.IFriendListPresenter;
import com.sj4399.mcpetool.app.vp.view.IFriendListView;
import com.sj4399.mcpetool.app.widget.contactview.ContactComparator;
import com.sj4399.mcpetool.app.widget.contactview.ContactItemEntity;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity2;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.exception.StolenLogin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * chooseMode 选择模式
 */
public class FriendListPresenterImpl implements IFriendListPresenter {
    private IFriendListView view;
    /**
     * Copied onto every ContactItemEntity built by toContactItems and buildMarkedEntries.
     */
    private boolean chooseMode;

    public FriendListPresenterImpl(IFriendListView view, boolean chooseMode) {
        this.view = view;
        this.chooseMode = chooseMode;
    }

    @Override
    public void loadFriends() {
        view.showLoading();
        // flatMap chains the friends request behind the check, so a conflict thrown inside call
        // reaches the error action instead of fetching friends.
        ServiceFactory.getUserStateService().check()
                .flatMap(new Func1<BaseResult, Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>>>() {
                    @Override
                    public Observable<BaseResponse<PagedListEntity2<UserInfoEntity>>> call(BaseResult baseResult) {
                        StolenLogin.throwIfLoginConflict(baseResult);
                        return ServiceFactory.getMomentsService().getFriends();
                    }
                })
                .compose(RxTransformers.applyIoToMain())
                .subscribe(new Action1<BaseResponse<PagedListEntity2<UserInfoEntity>>>() {
                    @Override
                    public void call(BaseResponse<PagedListEntity2<UserInfoEntity>> response) {
                        // The loading indicator is hidden before the code is checked, so it also
                        // goes away for a code other than 10000, which otherwise updates nothing.
                        view.hideLoadingDialog();
                        if (response.getCode() == 10000) {
                            List<ContactItemEntity> list = new ArrayList<>();
                            List<UserInfoEntity> userInfoEntityList = response.getData().getList();
                            // An empty friend list shows the hint text and the empty state, and
                            // loadFriendList is not called.
                            if (userInfoEntityList.isEmpty()) {
                                view.showError("目前没有好友\n" + "点击右上角\"找人\"即可搜索用户~");
                                view.showEmpty();
                            } else {
                                list = toContactItems(userInfoEntityList);
                                List<ContactItemEntity> contactItemEntities = buildMarkedEntries(list);
                                view.loadFriendList(list, contactItemEntities);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        StolenLogin.handleLoginError(view, throwable);
                        Logger.error("FriendListPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void markFriends(final ContactItemEntity item) {
        // Requests the opposite of the current state: a marked item sends status "0", an unmarked
        // one "1".
        String mark;
        if (item.isMarked()) {
            mark = "0";
        } else {
            mark = "1";
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("status", mark);
        builder.addFormDataPart("uId", item.getUid());
        builder.setType(MultipartBody.FORM);
        view.showLoadingDialog();
        ServiceFactory.getMomentsService().markFriends(builder.build())
                .compose(RxTransformers.applyIoToMain())
                .subscribe(new Action1<BaseResponse<PagedListEntity2<UserInfoEntity>>>() {
                    @Override
                    public void call(BaseResponse<PagedListEntity2<UserInfoEntity>> response) {
                        view.hideLoadingDialog();
                        if (response.getCode() == 10000) {
                            // The item is not changed here; the view receives the outcome together
                            // with the item and decides what to update.
                            view.markFriendsResult(true, item);
                        } else {
                            view.markFriendsResult(false, item);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.hideLoadingDialog();
                        view.markFriendsResult(false, item);
                        Logger.error("FriendListPresenterImpl", throwable.getMessage());
                    }
                });
    }

    private List<ContactItemEntity> toContactItems(List<UserInfoEntity> userInfoEntityList) {
        List<ContactItemEntity> contactItemEntityList = new ArrayList<>();
        for (UserInfoEntity userInfoEntity : userInfoEntityList) {
            ContactItemEntity contactItemEntity = new ContactItemEntity();
            contactItemEntity.setName(userInfoEntity.getNickName());
            contactItemEntity.setUid(userInfoEntity.getUserId());
            // Pinyin of the nick name with no separator, upper-cased; its first character becomes
            // the index tag below.
            contactItemEntity.setPinyin(Pinyin.toPinyin(userInfoEntity.getNickName(), "").toUpperCase());
            // Only a star value of "1" counts as marked.
            contactItemEntity.setMarked(userInfoEntity.getStar().equals("1"));
            contactItemEntity.setChooseMode(chooseMode);
            String tag = contactItemEntity.getPinyin().substring(0, 1);
            /**
             * 符合index条件的tag为英文字母
             */
            if (tag.matches("[a-zA-Z]")) {
                contactItemEntity.setTag(tag.toUpperCase());
            } else {
                contactItemEntity.setTag("#");
            }
            contactItemEntityList.add(contactItemEntity);
        }
        // Sorting with ContactComparator happens only after all fields, including the tag, have
        // been set.
        Collections.sort(contactItemEntityList,new ContactComparator());
        return contactItemEntityList;
    }

    /**
     * Builds new entries instead of retagging the originals, so the "@" tag does not replace the
     * letter tag of the same friend in the main list; the pinyin is not copied and the order
     * follows the sorted input.
     */
    private List<ContactItemEntity> buildMarkedEntries(List<ContactItemEntity> contacts) {
        List<ContactItemEntity> contactItemEntities = new ArrayList<>();
        for (ContactItemEntity entity : contacts) {
            if (entity.isMarked()) {
                ContactItemEntity marked = new ContactItemEntity();
                marked.setName(entity.getName());
                marked.setUid(entity.getUid());
                marked.setMarked(entity.isMarked());
                marked.setTag("@");
                marked.setChooseMode(chooseMode);
                contactItemEntities.add(marked);
            }
        }
        return contactItemEntities;
    }

}
