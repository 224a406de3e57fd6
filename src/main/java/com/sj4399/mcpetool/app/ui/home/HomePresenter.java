/*
 * Loads the home screen's banners, unread-notice count and game-box ads, each as an RxJava chain
 * that runs on the io scheduler and delivers on the Android main thread. Banners are zipped with
 * the offer channels so that banners of link type 6 can be filtered on whether any channels exist.
 * The notice count zips the app's message tips with forum notices, and the forum notices are
 * fetched only when the user is logged in. Banner results and failures go to the home view, the
 * count is posted on RxBus, and game-box data goes to the game-box view.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.content.Context;

import com.sj4399.comm.library.rx.ErrorActions;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.app.util.ChannelUtil;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.view.ViewProxy;
import com.sj4399.mcpetool.core.auth.AuthManager;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.service.ApiFactory;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdListEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.entities.forum.ForumResponse;
import com.sj4399.mcpetool.data.source.entities.forum.MessageCount;
import com.sj4399.mcpetool.data.source.remote.api.HomeApi;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.exception.UiUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomePresenter implements HomeContract.Presenter {

    /**
     * Wrapped by ViewProxy.createProxy in the constructor; banner results and banner errors reach
     * the view through this reference.
     */
    HomeContract.HomeView homeView;
    /**
     * Set only when the passed view also implements GameBoxView, and kept without the proxy
     * wrapping; loadGameBoxInfo delivers its data here.
     */
    HomeContract.GameBoxView gameBoxView;

    public HomePresenter(HomeContract.HomeView homeView) {
        this.homeView = ViewProxy.createProxy(homeView);
        if (homeView instanceof HomeContract.GameBoxView) {
            this.gameBoxView = (HomeContract.GameBoxView) homeView;
        }
    }

    @Override
    public void loadBanner() {
        // zip emits only after both requests succeed, so if the offer-channel request fails, the
        // error handler runs and no banners are shown.
        Observable.zip(
                ServiceFactory.getHomeService().getBanner(),
                ServiceFactory.getOfferWallService().getOfferChannels(),
                new Func2<List<BannerEntity>, BaseResponse<OfferChannelListEntity>, List<BannerEntity>>() {
                    @Override
                    public List<BannerEntity> call(List<BannerEntity> bannerEntities,
                                                   BaseResponse<OfferChannelListEntity> offerChannelList) {

                        UiUtils.requireNonNull(bannerEntities);
                        List<BannerEntity> assembledBanners = new ArrayList<>();

                        // 渠道列表为空时，不显示 linkType 为 6 的 Banner
                        boolean evaluateEnabled = false;
                        // linkType 6 banners are added only when the channel response has code
                        // 10000 and a non-empty list. Other banners are always added.
                        if (offerChannelList.getCode() == 10000
                                && offerChannelList.getData() != null && offerChannelList.getData().getItems() != null) {
                            evaluateEnabled = !offerChannelList.getData().getItems().isEmpty();
                        }

                        // Example: link types [1, 6, 3] with an empty channel list give [1, 3];
                        // with a non-empty list and code 10000, all three are kept in their order.
                        for (BannerEntity b : bannerEntities) {
                            if (!(b.getLinkType() == 6 && !evaluateEnabled)) {
                                assembledBanners.add(b);
                            }
                        }
                        return assembledBanners;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BannerEntity>>() {
                    @Override
                    public void call(List<BannerEntity> bannerEntities) {
                        showBanners(bannerEntities);
                    }

                    private void showBanners(List<BannerEntity> bannerEntities) {
                        homeView.showBanner(bannerEntities);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onBannerError(throwable);
                    }

                    // Logs the failure and passes null to showBanner, so the view receives a call
                    // on both success and error.
                    private void onBannerError(Throwable throwable) {
                        Logger.error("HomePresenter", "Throwable=" + throwable, throwable);
                        homeView.showBanner(null);
                    }
                });
    }

    @Override
    public void syncNoticeCount(final Context context) {
        // Both sources must emit before a count is produced; when the user is logged out, the
        // forum side emits a single null instead of completing empty, so zip still fires.
        Observable.zip(
                ServiceFactory.getMcMessageService().getNoticeTips(),
                AuthManager.getInstance().checkLogin(context)
                        .flatMap(new Func1<Boolean, Observable<ForumResponse<MessageCount>>>() {
                            @Override
                            public Observable<ForumResponse<MessageCount>> call(Boolean aBoolean) {
                                return aBoolean ? ServiceFactory.getForumService().getNoticeBBS()
                                        : Observable.just((ForumResponse<MessageCount>) null);
                            }
                        }),
                new Func2<BaseResponse<McMessageTipEntity>, ForumResponse<MessageCount>, Integer>() {
                    @Override
                    public Integer call(BaseResponse<McMessageTipEntity> mcMessageTipEntity,
                                        ForumResponse<MessageCount> messageCount) {
                        // 提示数目为AppAndroid提示 + 论坛消息数目
                        return sumNoticeCount(mcMessageTipEntity, messageCount);
                    }

                    private Integer sumNoticeCount(BaseResponse<McMessageTipEntity> mcMessageTipEntity,
                                                   ForumResponse<MessageCount> messageCount) {
                        int forumCount = 0;
                        int mcCount = 0;
                        // Each source counts only on its own success code, 10000 for the app tips
                        // and 100 for the forum, and any other code or a null forum response adds
                        // zero. Example: 3 tips with code 10000 plus a forum count of 2 with code
                        // 100 give 5, and when logged out the result is 3.
                        if (mcMessageTipEntity.getCode() == 10000) {
                            mcCount = mcMessageTipEntity.getData().getTotalAmount();
                        }

                        if (messageCount != null && messageCount.getCode() == 100) {
                            forumCount = messageCount.getData().getCount();
                        }

                        return mcCount + forumCount;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        postNoticeCount(integer);
                    }

                    private void postNoticeCount(Integer integer) {
                        int messageCount = integer;
                        // Posts the total as a RangeHolder on RxBus; any error in the chain goes
                        // to ErrorActions.emptyErrorAction, and then no count is posted.
                        RxBus.getInstance().post(new RangeHolder()
                                .setRange("000", messageCount, 0));
                    }
                }, ErrorActions.emptyErrorAction);


    }

    @Override
    public void loadGameBoxInfo() {
        // Requests the game-box ads for the build channel returned by ChannelUtil.
        ApiFactory.createPlainService(HomeApi.class)
                .getGameBoxInfo(ChannelUtil.getChannel())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<GameBoxAdListEntity>>() {
                    @Override
                    public void call(BaseResponse<GameBoxAdListEntity> listBaseResponse) {
                        onGameBoxLoaded(listBaseResponse);
                    }

                    private void onGameBoxLoaded(BaseResponse<GameBoxAdListEntity> response) {
                        // Only a success response with non-null data reaches the view; failing
                        // codes and errors leave the game box untouched.
                        if (ResponseCodeMessages.isSuccessResponse(response) && response.getData() != null) {
                            gameBoxView.onGameBox(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onGameBoxError(throwable);
                    }

                    private void onGameBoxError(Throwable throwable) {

                    }
                });
    }

}
