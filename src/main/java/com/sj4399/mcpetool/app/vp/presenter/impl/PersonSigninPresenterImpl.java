/*
 * Backs the personal-center check-in screen. attendance posts a hashed check-in request, and
 * initViewData combines the user's check-in dates with the check-in rules. iinitActiveList merges
 * the server's activity entries with local DBFlow rows and appends a coin-exchange entry. A
 * preference flag holds the check-in reminder setting, and syncNoticeCount totals two unread
 * counts and posts the sum on RxBus. Each network call subscribes on the io scheduler and delivers
 * its result on the main thread, where the view is updated.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.HashUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IPersonSigninPresenter;
import com.sj4399.mcpetool.app.vp.view.IPersonSigninView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.PagedListEntity;
import com.sj4399.mcpetool.data.source.entities.DatedListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity2;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntityProperties;
import com.sj4399.mcpetool.data.source.entities.WrappedListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 个人中心签到
 *
 */
public class PersonSigninPresenterImpl implements IPersonSigninPresenter {

    /**
     * The target of every callback in this presenter; set once by the constructor.
     */
    IPersonSigninView view;

    public PersonSigninPresenterImpl(IPersonSigninView view) {
        this.view = view;
    }

    /**
     * The token is the MD5 of the MD5 of a fixed prefix followed by the current Unix time in
     * seconds and the channel. The time is sent alongside the token. For example, 12345678901 ms
     * gives time "12345678". Response codes: 20023 logs out and shows the other-device message;
     * 10000 rechecks user status and reports success; 20033 means the user has already checked in
     * today; any other code is passed to attendanceError.
     */
    @Override
    public void attendance(String channel) {
        String time = String.valueOf((new Date()).getTime() / 1000);
        String token = HashUtils.md5(HashUtils.md5(
                "YOUR_ATTENDANCE_SALT" + time + channel));

        ServiceFactory.getPersonSignService().userAttendance(time, token)//签到
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<Object>>() {
                    @Override
                    public void call(BaseResponse<Object> objectBaseResponse) {
                        int code = objectBaseResponse.getCode();
                        if (code == 20023) {
                            //重复登录
                            LoginSdkManager.getInstance().doLogout();
                            view.showSignOtherDevice(objectBaseResponse.getMessage());
                        } else if (code == 10000) {
                            LoginSdkManager.getInstance().checkUserStatus();
                            view.attendanceSuccess();
                        } else if (code == 20033) {
                            view.hasBeenSignedInToday();
                        } else {
                            view.attendanceError(objectBaseResponse);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.attendanceError(throwable);
                    }
                });
    }

    @Override
    public void initViewData() {
        // zip emits only after both the date list and the rules have arrived, pairing them into
        // one PagedListEntity.
        Observable.zip(
                //签到日期列表
                ServiceFactory.getPersonSignService().getUserAttendanceList(),
                //签到规则
                ServiceFactory.getPersonSignService().getAttendanceRule(),

                new Func2<BaseResponse<DatedListEntity>, BaseResponse<StringListEntity2>,
                        PagedListEntity>() {
                    @Override
                    public PagedListEntity call(BaseResponse<DatedListEntity> listEntityBaseResponse,
                                                BaseResponse<StringListEntity2> arraysEntityBaseResponse) {
                        PagedListEntity listEntity = null;
                        // Code 20023 from the date list takes precedence over everything else; its
                        // message is stored in lastId, which the subscriber uses to send the user
                        // to the other-device path.
                        if (listEntityBaseResponse.getCode() == 20023) {
                            listEntity = new PagedListEntity();
                            listEntity.setLastId(listEntityBaseResponse.getMessage());
                        } else if (listEntityBaseResponse.getCode() == 10000
                                && arraysEntityBaseResponse.getCode() == 10000) {

                            listEntity = new PagedListEntity();
                            DatedListEntity dateListEntity = listEntityBaseResponse.getData();
                            List<String> dateList = dateListEntity.getList();
                            String next = "";
                            if (dateList != null) {
                                if (dateList.size() > 0) {
                                    // next takes the last element before the list is reversed, so
                                    // after reversal it equals dateList.get(0). Example: [a,b,c]
                                    // gives next=c, a reversed list [c,b,a], page=3, and hasMore
                                    // compares the server's date with c.
                                    next = dateList.get(dateList.size() - 1);//起始日期
                                }
                                Collections.reverse(dateList);//反转日期计算连续签到天数
                            }
                            listEntity.setNextCursor(next);
                            // The page field holds the number of check-in dates, 0 when the list
                            // is null.
                            listEntity.setPage(dateList == null ? 0 : dateList.size());//已签到天数

                            if (dateList == null || dateList.size() == 0) {
                                //今天是否已签到
                                listEntity.setHasMore(false);
                            } else {
                                // hasMore holds whether the server's date is on or before the
                                // newest entry in the list; an empty or null list gives false.
                                listEntity.setHasMore(isDateBeforeOrEqual(dateListEntity.getDate(), dateList.get(0)));
                            }
                            listEntity.setListData(arraysEntityBaseResponse.getData());
                        }
                        return listEntity;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PagedListEntity>() {
                    @Override
                    public void call(PagedListEntity listEntity) {
                        // lastId is set only on the 20023 branch, so a non-empty value means the
                        // other-device path. A null entity, which the zip function returns when a
                        // request failed, still goes to showSignView.
                        if (listEntity == null || listEntity.getLastId()==null ||  listEntity.getLastId().isEmpty()) {
                            view.showSignView(listEntity);
                        } else {
                            view.showSignOtherDevice(listEntity.getLastId());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the view gets no callback.
                        Logger.debug("PersonSigninPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void iinitActiveList() {
        // Only a 10000 response updates the view; other codes and errors leave it unchanged.
        ServiceFactory.getPersonSignService().getActiveList(ChannelUtil.getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<WrappedListEntity>>() {
                    @Override
                    public void call(BaseResponse<WrappedListEntity> userActiveEntities) {
                        if (userActiveEntities.getCode() == 10000) {
                            List<UserActiveEntity> tmpList = new ArrayList<>();
                            //获取数据库已有数据
                            List<UserActiveEntity> responselist = userActiveEntities.getData().getItems();
                            if (responselist != null) {
                                Logger.debug("PersonSigninPresenterImpl", "responselist no null");
                                for (UserActiveEntity entity : responselist) {
                                    // The id lookup runs once per server item, inside this
                                    // main-thread callback.
                                    List<UserActiveEntity> list = SQLite.select()
                                            .from(UserActiveEntity.class)
                                            .where(UserActiveEntityProperties.idProperty.eq(entity.getId()))
                                            .queryList();

                                    UserActiveEntity item = new UserActiveEntity();
                                    Logger.debug("PersonSigninPresenterImpl", "response list :  " + entity.getTitle());
                                    item.setId(entity.getId());
                                    item.setTitle(entity.getTitle());
                                    item.setIcon(entity.getIcon());
                                    item.setLink(entity.getLink());
                                    // selected is true when no local row has this item's id. Only
                                    // id, title, icon and link are copied into the new entity.
                                    item.setSelected(list.isEmpty());
                                    tmpList.add(item);
                                }
                            }
                            // The flag defaults to false when it has never been stored.
                            boolean isUpExchangeCenter = (boolean) PreferenceUtils.get(McpeApplication.getContext(), "pref_update_exchange_center_notify", false);

                            //走金币兑换中心
                            UserActiveEntity exchangeEntity = new UserActiveEntity();
                            exchangeEntity.setTitle(ResourceUtils.getString(R.string.
                                    name_item_coin_exchange));
                            exchangeEntity.setLink("exchange");
                            exchangeEntity.setIconLocal(R.drawable.ic_coin_exchange);
                            exchangeEntity.setSelected(isUpExchangeCenter);
                            tmpList.add(exchangeEntity);

                            view.initActiveView(tmpList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("PersonSigninPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void initNotifyStatus(Context context) {
        // The reminder flag defaults to true; both this method and setNotifyStatus use the key
        // "pref_isnotify_sign".
        boolean isNotify = (boolean) PreferenceUtils.get(context,
                "pref_isnotify_sign", true);
        view.syncNotifyStatus(isNotify);
    }

    @Override
    public void setNotifyStatus(Context context, boolean isNotify) {
        // The value is stored before the view is synced, so the view shows what was saved.
        PreferenceUtils.put(context, "pref_isnotify_sign", isNotify);
        view.syncNotifyStatus(isNotify);
    }

    /**
     * Both strings are parsed as yyyy-MM-dd. A null or empty fromDate is replaced by today's date
     * in that format. Equal dates return true.
     */
    private boolean isDateBeforeOrEqual(String fromDate, String toDate) {
        if (fromDate == null || fromDate.length() == 0) {
            fromDate = DateUtils.getCurrentTime("yyyy-MM-dd");
        }
        Date f = DateUtils.parse(fromDate, "yyyy-MM-dd");
        Date s = DateUtils.parse(toDate, "yyyy-MM-dd");
        return f.compareTo(s) <= 0;
    }

    @Override
    public void syncNoticeCount() {
        Observable.zip(
                ServiceFactory.getMcMessageService().getNoticeTips(),
                //bbs通知/未读评论等
                ServiceFactory.getForumService().getNoticeBBS(),
                new Func2<BaseResponse<McMessageTipEntity>, ForumResponse<MessageCount>, Integer>() {
                    @Override
                    public Integer call(BaseResponse<McMessageTipEntity> mcMessageTipEntityBaseResponse,
                                        ForumResponse<MessageCount> messageCountForumResponse) {
                        // Each source adds to the count only when its own success code matches
                        // (10000 for messages, 100 for forum comments). A failed side adds 0: an
                        // amount of 3 with a failing forum response gives 3.
                        int count = 0;
                        if (mcMessageTipEntityBaseResponse.getCode() == 10000) {
                            count += mcMessageTipEntityBaseResponse.getData().getAmount();
                        }
                        if (messageCountForumResponse.getCode() == 100) {
                            count += messageCountForumResponse.getData().getCommentTotal();
                        }
                        return count;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer count) {
                        // The total is posted as a RangeHolder with range "000", the count and 0.
                        RxBus.getInstance().post(new RangeHolder().setRange("000", count, 0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

}
