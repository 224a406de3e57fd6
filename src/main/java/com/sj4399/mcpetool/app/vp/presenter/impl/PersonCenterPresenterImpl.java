/*
 * Drives the personal center screen. Each method issues one or more ServiceFactory calls, moves
 * them from a background scheduler to the Android main thread, and passes results to the
 * IPersonCenterView given at construction. initActionData zips four requests into one action menu
 * and compares stored update-time preferences to raise the coin exchange flag. syncNoticeCount
 * zips two unread counts and posts their sum on RxBus instead of the view. Login state is read
 * from LoginSdkManager, and updateUserInfo writes refreshed fields back into it.
 */
package com.sj4399.mcpetool.app.vp.presenter.impl;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.rx.RxLifeCycleEvent;
import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IPersonCenterPresenter;
import com.sj4399.mcpetool.app.vp.view.IPersonCenterView;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.data.source.entities.ExchangeGoodsListEntity;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.ItemListEntity;
import com.sj4399.mcpetool.data.source.entities.AssetHomeEntity;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.PopupItemEntity;
import com.sj4399.mcpetool.data.source.entities.ShowEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntityProperties;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;
import com.sj4399.mcpetool.data.source.entities.WrappedListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class PersonCenterPresenterImpl implements IPersonCenterPresenter {
    /**
     * Receives every result. It is set once in the constructor and read from the main-thread
     * callbacks.
     */
    IPersonCenterView view;
    /**
     * Only initActionData uses this subject, together with the DESTROY event.
     */
    protected PublishSubject<RxLifeCycleEvent> lifecycleSubject;

    public PersonCenterPresenterImpl(IPersonCenterView view, PublishSubject<RxLifeCycleEvent> lifecycle) {
        this.view = view;
        this.lifecycleSubject = lifecycle;
    }

    @Override
    public void initUserInfo(String sj4399Uid) {
        // Failures are only logged, and a code other than 10000 is ignored, so the view is updated
        // only on a 10000 response.
        ServiceFactory.getFansService().getFansAmount(sj4399Uid).compose(RxTransformers.applyIoToMain()).subscribe(new Action1<BaseResponse<FansAmountEntity>>() {
            @Override
            public void call(BaseResponse<FansAmountEntity> fansAmountEntityBaseResponse) {
                if (fansAmountEntityBaseResponse.getCode() == 10000) {
                    view.initUserInfo(fansAmountEntityBaseResponse.getData());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.debug("PersonCenterPresenterImpl", throwable.getMessage());
            }
        });
    }


    @Override
    public void initViewData() {
        // Builds the four fixed menu entries locally without any request. The list order is the
        // display order handed to the view. Each entry stores a drawable resource id through
        // setPriority and a string key through setIcon.
        List<PopupItemEntity> menuLists = new ArrayList<>();
        PopupItemEntity item1 = new PopupItemEntity();
        item1.setSummary(ResourceUtils.getString(R.string.name_item_my_submission));
        item1.setPriority(R.drawable.ic_my_submission);
        item1.setIcon("submit");
        menuLists.add(item1);

        PopupItemEntity item2 = new PopupItemEntity();
        item2.setSummary(ResourceUtils.getString(R.string.name_item_my_favorite));
        item2.setPriority(R.drawable.ic_my_favorite);
        item2.setIcon("favorite");
        menuLists.add(item2);

        PopupItemEntity item3 = new PopupItemEntity();
        item3.setSummary(ResourceUtils.getString(R.string.name_item_my_moments));
        item3.setPriority(R.drawable.ic_my_moments);
        item3.setIcon("moments");
        menuLists.add(item3);

        PopupItemEntity item4 = new PopupItemEntity();
        item4.setSummary(ResourceUtils.getString(R.string.name_item_my_topic));
        item4.setPriority(R.drawable.ic_my_topic);
        item4.setIcon("topic");
        menuLists.add(item4);

        view.initViewData(menuLists);

    }

    @Override
    public void initActionData() {
        // zip waits for one response from each of the four requests and combines them in the Func4
        // below. An error in any of them skips the combiner and goes to the error action, which
        // clears the action view. The two getShopDecorationList calls differ only in the type
        // string, "0" and "1", which are read below as the decoration and cover responses.
        Observable.zip(ServiceFactory.getPersonSignService().getActiveList(ChannelUtil.getChannel()),
                ServiceFactory.getProfitService().getExchangeGoodsList(),
                ServiceFactory.getAssetShopService().getShopDecorationList("0", 0),
                ServiceFactory.getAssetShopService().getShopDecorationList("1", 0),
                new Func4<BaseResponse<WrappedListEntity>,
                        BaseResponse<ExchangeGoodsListEntity>,
                        BaseResponse<AssetHomeEntity>,
                        BaseResponse<AssetHomeEntity>,
                        ItemListEntity>() {
                    @Override
                    public ItemListEntity call(BaseResponse<WrappedListEntity> response,
                                               BaseResponse<ExchangeGoodsListEntity> exchangeResponse,
                                               BaseResponse<AssetHomeEntity> decorationResponse,
                                               BaseResponse<AssetHomeEntity> coverResponse) {
                        // Stays null when the activity list code is not 10000. The subscriber then
                        // does nothing, so the action view keeps what it had.
                        ItemListEntity result = null;
                        if (response.getCode() == 10000) {
                            result = new ItemListEntity();
                            List<PopupItemEntity> items = new ArrayList<>();
                            //更新"金币兑换"的红点标识*********
                            boolean updatetips = (boolean) PreferenceUtils.get(McpeApplication.getContext(),
                                    "pref_update_exchange_center_notify", false);

                            // The flag is read before the update times are compared below. A
                            // change detected in this call therefore first shows on the next call.
                            // For example, stored "" versus server "t1" sets the flag now, but
                            // this entry still uses the earlier value.
                            PopupItemEntity exchangeEntity = new PopupItemEntity();
                            exchangeEntity.setSummary(ResourceUtils.getString(R.string.name_item_coin_exchange));
                            exchangeEntity.setIcon("exchange");
                            exchangeEntity.setPriority(R.drawable.ic_coin_exchange);
                            exchangeEntity.setVisible(updatetips);
                            items.add(exchangeEntity);

                            // A null item list adds no activity entries, so the menu then holds
                            // only the exchange entry.
                            List<UserActiveEntity> responselist = response.getData().getItems();
                            if (responselist != null) {
                                Logger.debug("PersonCenterPresenterImpl", "responselist no null");
                                for (UserActiveEntity activeEntity : responselist) {

                                    // Runs one local database query per activity, filtered by its
                                    // id.
                                    List<UserActiveEntity> zong =
                                            SQLite.select().from(UserActiveEntity.class).where(UserActiveEntityProperties.idProperty.eq(activeEntity.getId()))
                                                    .queryList();

                                    PopupItemEntity item = new PopupItemEntity();
                                    Logger.debug("PersonCenterPresenterImpl", "response list :  " + activeEntity.getTitle());
                                    // The activity id is kept in the item's title field.
                                    item.setTitle(activeEntity.getId());
                                    item.setSummary(activeEntity.getTitle());
                                    item.setLink(activeEntity.getIcon());
                                    item.setIcon(activeEntity.getLink());
                                    // An activity is flagged as visible only when no stored row
                                    // has its id.
                                    item.setVisible(zong.isEmpty());
                                    items.add(item);
                                }
                            }


                            // These three getData calls run even when their own response codes
                            // were never checked. An exception thrown in this combiner, such as
                            // from null data, reaches the error action below.
                            String exchangeUpdateTime = exchangeResponse.getData().getUpdateTime();//商城兑换
                            String decorationUpdateTime = decorationResponse.getData().getUpdateTime();
                            String coverUpdateTime = coverResponse.getData().getUpdateTime();

                            //兑换中心更新时间
                            String preexchangetime = (String) PreferenceUtils.get(McpeApplication.getContext(),
                                    "pref_update_exchange_update_time", "");
                            // Stored values default to "", so on first run any non-empty server
                            // time counts as a change.
                            String predecorationTime = (String) PreferenceUtils.get(McpeApplication.getContext(),
                                    "pref_update_decoration_update_time", "");
                            //背景
                            String precovertTime = (String) PreferenceUtils.get(McpeApplication.getContext(),
                                    "pref_update_cover_update_time", "");


                            // Each of the three comparisons saves the new time and sets the shared
                            // exchange flag to true. Any one change is enough to raise the flag.
                            // Nothing in this method sets it back to false.
                            if (!preexchangetime.equals(exchangeUpdateTime)) {
                                PreferenceUtils.put(McpeApplication.getContext(),
                                        "pref_update_exchange_update_time", exchangeUpdateTime);
                                PreferenceUtils.put(McpeApplication.getContext(),
                                        "pref_update_exchange_center_notify", true);
                            }
                            if (!predecorationTime.equals(decorationUpdateTime)) {
                                PreferenceUtils.put(McpeApplication.getContext(),
                                        "pref_update_decoration_update_time", decorationUpdateTime);
                                PreferenceUtils.put(McpeApplication.getContext(),
                                        "pref_update_exchange_center_notify", true);
                            }
                            if (!precovertTime.equals(coverUpdateTime)) {
                                PreferenceUtils.put(McpeApplication.getContext(),
                                        "pref_update_cover_update_time", coverUpdateTime);
                                PreferenceUtils.put(McpeApplication.getContext(),
                                        "pref_update_exchange_center_notify", true);
                            }

                            result.setItems(items);
                            return result;
                        }
                        return result;
                    }
                }
        ).compose(RxTransformers.<ItemListEntity>applyIoToMain()).compose(RxTransformers.<ItemListEntity>untilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new Action1<ItemListEntity>() {
                    @Override
                    public void call(ItemListEntity ret) {
                        // A null result or a null item list leaves the view unchanged.
                        if (ret != null && ret.getItems() != null) {
                            view.initActionView(ret.getItems());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure in any of the four requests passes null to the view.
                        view.initActionView(null);
                        Logger.debug("PersonCenterPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public boolean isUserLogin() {
        // True exactly when LoginSdkManager holds user info.
        return LoginSdkManager.getInstance().getUserInfo() != null;
    }

    @Override
    public void getDecorationId(String userId, final String type) {
        // The type chooses the slot. "0" fills the decoration, and any other value fills the
        // cover.
        ServiceFactory.getAssetShopService().getUsingDecoration(userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AssetShopEntity>>() {
                    @Override
                    public void call(BaseResponse<AssetShopEntity> assetShopEntityBaseResponse) {
                        if (assetShopEntityBaseResponse.getCode() == 10000) {
                            Logger.debug("PersonCenterPresenterImpl", "img:  " + assetShopEntityBaseResponse.getData().getIcon());
                            // A code other than 10000 updates neither slot.
                            if ("0".equals(type)) {
                                view.loadDecoration(assetShopEntityBaseResponse.getData().getIcon());
                            } else {
                                view.loadCover(assetShopEntityBaseResponse.getData().getIcon());
                            }

                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("PersonCenterPresenterImpl", " img err " + throwable.getMessage());
                        // On error the matching slot receives an empty string, so the same type
                        // decides which slot is cleared.
                        if ("0".equals(type)) {
                            view.loadDecoration("");
                        } else {
                            view.loadCover("");
                        }

                    }
                });
    }

    @Override
    public void syncNoticeCount() {
        // Combines one message-tip response and one forum-notice response into a single total.
        Observable.zip(
                ServiceFactory.getMcMessageService().getNoticeTips(),
                ServiceFactory.getForumService().getNoticeBBS(),
                new Func2<BaseResponse<McMessageTipEntity>, ForumResponse<MessageCount>, Integer>() {
                    @Override
                    public Integer call(BaseResponse<McMessageTipEntity> mcTipResponse,
                                        ForumResponse<MessageCount> bbsResponse) {
                        // Each source counts as 0 unless its own code matches: 10000 for the
                        // message tips and 100 for the forum. For example, amount 3 with code
                        // 10000 plus a comment total of 2 with code 500 gives 3.
                        int mcNoticeCount = mcTipResponse.getCode() == 10000
                                ? mcTipResponse.getData().getAmount() : 0;
                        int bbsNoticeCount = bbsResponse.getCode() == 100
                                ? bbsResponse.getData().getCommentTotal() : 0;
                        return mcNoticeCount + bbsNoticeCount;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer noticeCount) {
                        // The total goes to RxBus subscribers, not to the view, wrapped in a
                        // RangeHolder built from "000", the count and 0.
                        RxBus.getInstance()
                                .post(new RangeHolder().setRange("000", noticeCount, 0));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.debug("PersonCenterPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void updateUserInfo() {
        // The user info is captured before the request, and the response fields are written onto
        // that same object. When nobody is logged in, no request is made.
        final UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        if (userInfo != null) {
            ServiceFactory.getSundryService().getMyInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<BaseResponse<MobileBindEntity>>() {
                        @Override
                        public void call(BaseResponse<MobileBindEntity> response) {
                            // On a 10000 response the view shows the data first. Then the zhubi
                            // and cooperate fields are copied onto the cached user info, which is
                            // stored back through setUserInfo.
                            if (response.getCode() == 10000) {
                                view.showMyInfo(response.getData());
                                userInfo.setZhubi(response.getData().getProperty());
                                userInfo.setCooperate(response.getData().isCooperate());
                                LoginSdkManager.getInstance().setUserInfo(userInfo);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Logger.debug("PersonCenterPresenterImpl", throwable.getMessage());

                        }
                    });
        }
    }

    @Override
    public void getUserInfo(String userId) {
        ServiceFactory.getInterestService().getInterest(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<UserProfileEntity>>() {
                    @Override
                    public void call(BaseResponse<UserProfileEntity> response) {
                        //检验多设备登陆
                        StolenLogin.checkLogin(response);
                        // StolenLogin.checkLogin inspects every response before the success check.
                        // Any response that ResponseCodeMessages does not accept as success passes
                        // null to the view.
                        if (ResponseCodeMessages.isSuccessResponse(response)) {
                            view.initInterestIntroduction(response.getData());
                        } else {
                            view.initInterestIntroduction(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // StolenLogin.handleLoginError receives errors together with the view
                        // before they are logged.
                        StolenLogin.handleLoginError(view, throwable);
                        Logger.debug("PersonCenterPresenterImpl", throwable.getMessage());
                    }
                });
    }

    @Override
    public void initGameRecomend() {
        ServiceFactory.getGamesRecService().getGameRecommendSwitch()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ShowEntity>() {
                    @Override
                    public void call(ShowEntity showEntity) {
                        // The game recommendation is shown only when the code is 10000 and show is
                        // exactly "1". Any other combination leaves the view unchanged.
                        if (showEntity.getCode() == 10000
                                && showEntity.getShow().equals("1")) {
                            view.showGameRecommend();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.error("PersonCenterPresenterImpl", "throwable=" + throwable, throwable);
                    }
                });
    }
}
