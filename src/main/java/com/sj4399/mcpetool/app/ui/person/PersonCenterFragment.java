/*
 * Shows the user's profile header, counts and three item lists on the personal center screen and
 * routes taps to other screens. The presenter created in initViewAndData loads data and calls back
 * into the IPersonCenterView methods here, which fill the bound views and build the LinearListView
 * adapters. RxBus events drive refreshes: CodeEvent codes 100 and 300 redraw the login state,
 * RangeHolder sets the unread badge and KeyEvent2 refreshes the user name. A tap that needs a
 * login while logged out starts the login SDK and parks the item key in needLoginItemClick; a
 * later CodeEvent with code 100 reaches tryForwardActivity, which opens that item once and clears
 * the key. A tour guide can highlight an action row and is dismissed through cleanTourGuide.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseLazyFragment;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.rx.RxLifeCycleEvent;
import com.sj4399.comm.library.rx.RxTransformers;
import com.sj4399.comm.library.utils.ActivityUtils;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.PersonCenterAdapter;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IPersonCenterPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.PersonCenterPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IPersonCenterView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.PopupItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResult;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.KeyEvent2;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.turguide.GuideBuilder;
import com.sj4399.mcpetool.libs.widget.turguide.Overlay;
import com.sj4399.mcpetool.libs.widget.turguide.TourGuide;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Several methods here use presenter, which only initViewAndData assigns, so they rely on the base
 * class calling initViewAndData before onLazyLoadData, onUserVisible and the presenter callbacks.
 */
public class PersonCenterFragment extends BaseLazyFragment implements IPersonCenterView {
    private static final String TAG = "PersonCenterFragment";
    @Bind(R.id.list_action_person_center)
    LinearListView listActionPersonCenter;
    @Bind(R.id.list_my_person_center)
    LinearListView listMyPersonCenter;
    @Bind(R.id.list_setting_person_center)
    LinearListView listSettingPersonCenter;
    @Bind(R.id.img_person_center_portrait)
    ImageView imgPortrait;
    @Bind(R.id.tv_person_center_name)
    TextView userName;
    @Bind(R.id.tv_person_center_follow_amount)
    TextView followAmount;
    @Bind(R.id.tv_person_center_fans_amount)
    TextView fansAmount;
    @Bind(R.id.tv_person_center_coins_num)
    TextView coinsAmount;
    @Bind(R.id.btn_my_wallet)
    TextView btnMyWallet;
    @Bind(R.id.ll_user_assets_detail)
    LinearLayout userAssetDetail;
    @Bind(R.id.img_person_center_user_info)
    ImageView editButton;
    @Bind(R.id.ll_person_center_attention)
    RelativeLayout llPersonCenterAttention;
    @Bind(R.id.ll_person_center_followed)
    RelativeLayout llPersonCenterFollowed;
    @Bind(R.id.tv_person_center_home)
    TextView tvPersonHome;
    @Bind(R.id.tv_person_center_no_login)
    TextView tvNoLogin;
    @Bind(R.id.rl_person_center_info)
    RelativeLayout rlUserInfo;
    @Bind(R.id.tv_person_center_login)
    TextView tvUserLogin;
    @Bind(R.id.toolbar_menu_setting)
    FrameLayout settingBtn;
    @Bind(R.id.person_center_notice_center)
    RelativeLayout noticyCenterBtn;
    @Bind(R.id.person_center_mcmessage_tips_item_count)
    TextView tipsCount;
    @Bind(R.id.img_personcenter_decoration_dec)
    ImageView imgDecoration;
    @Bind(R.id.tv_person_center_fans_new)
    TextView tvFansNew;
    @Bind(R.id.img_person_center_exchange_new)
    ImageView imgExchangeNew;

    /**
     * Adapters for the three lists, rebuilt each time their data arrives: myAdapter for
     * listMyPersonCenter, actiondapter for listActionPersonCenter and settingAdapter for
     * listSettingPersonCenter.
     */
    PersonCenterAdapter myAdapter;
    PersonCenterAdapter actiondapter;
    PersonCenterAdapter settingAdapter;
    /**
     * Assigned only in initViewAndData; every view callback and click handler that reaches for it
     * depends on that having run.
     */
    IPersonCenterPresenter presenter;
    // key of the item to open once the user has logged in
    private String needLoginItemClick = null;
    /**
     * Set by showGuideLayout to the guide it starts; cleanTourGuide uses it to dismiss the guide
     * and leaves it assigned afterwards.
     */
    public TourGuide mTutorialHandler;
    /**
     * True from the moment showGuideLayout starts until cleanTourGuide runs; it keeps further
     * guide requests from the adapter from opening a second overlay and decides whether tapping
     * the daily task row dismisses the guide.
     */
    private boolean isGuideSHow = false;

    /**
     * Returns a fresh fragment with no arguments; all state is filled in later from the lifecycle
     * hooks.
     */
    public static PersonCenterFragment getInstance() {
        return new PersonCenterFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        // The presenter gets lifecycleSubject so its own requests can be tied to this fragment's
        // lifecycle.
        presenter = new PersonCenterPresenterImpl(this, lifecycleSubject);
        // Unsubscribed when lifecycleSubject emits DESTROY, so login-state redraws keep working
        // for the fragment's whole life.
        RxBus.getInstance().ofType(CodeEvent.class).compose(RxTransformers.<CodeEvent>untilEvent(lifecycleSubject,
                RxLifeCycleEvent.DESTROY)).subscribe(new RxBus.SimpleRxObserver<CodeEvent>() {
            @Override
            public void onValue(CodeEvent value) {
                // Codes 100 and 300 both redraw the header; a code 100 event also reaches the
                // handler in initRxBus, so setViewLogin runs twice for it, once here and once
                // inside tryForwardActivity.
                if (value.code == 300 || value.code == 100) {
                    setViewLogin();
                }
            }
        });
    }

    @Override
    public void setViewLogin() {
        UserInfoEntitiy user = getUserInfo();
        if (user != null) {
            // Starts loading follow and fan counts; the result comes back through initUserInfo.
            presenter.initUserInfo(user.getUserId());
            // Shows the coin value held in the login user object first; showMyInfo may replace it
            // when presenter data arrives.
            coinsAmount.setText(user.getZhubi());
            String url = FormatUtil.getMiddleImageUrl(user.getUserId());
            userName.setText(user.getUserName());
            tvNoLogin.setVisibility(View.GONE);
            rlUserInfo.setVisibility(View.VISIBLE);
            tvUserLogin.setVisibility(View.GONE);
            imgDecoration.setVisibility(View.VISIBLE);
            // Requests the portrait decoration with "0" as the second argument; the presenter
            // answers through loadDecoration, which also handles an empty address.
            presenter.getDecorationId(user.getUserId(), "0");
            btnMyWallet.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(getActivity()).loadCircleHeadPortrait(imgPortrait, url);
        } else {
            // Logged-out state: name block hidden, login prompt shown, portrait reset to the
            // default drawable and decoration cleared with resource id 0, which leaves the
            // ImageView with no drawable.
            tvNoLogin.setVisibility(View.VISIBLE);
            rlUserInfo.setVisibility(View.GONE);
            tvUserLogin.setVisibility(View.VISIBLE);
            imgPortrait.setImageResource(R.drawable.bg_dressup_portrait);
            imgDecoration.setImageResource(0);
            btnMyWallet.setVisibility(View.GONE);
            ImageLoaderFactory.create(getActivity()).loadCircleHeadPortrait(imgPortrait, null);
        }
    }

    @Override
    public void showMyInfo(MobileBindEntity data) {
        if (!StringUtils.isEmpty(data.getProperty())) {
            coinsAmount.setText(data.getProperty());
        }
    }

    @Override
    public void initInterestIntroduction(UserProfileEntity userInfo) {
    }

    @Override
    protected void onLazyLoadData() {
        initActionView(null);
        presenter.initViewData();
        presenter.initActionData();
        presenter.initGameRecomend();
        setViewLogin();
        setItemClickListener();
    }

    @Override
    protected void onUserVisible() {
        setViewLogin();
        presenter.syncNoticeCount();
        presenter.initActionData();
        presenter.updateUserInfo();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_person_center;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initRxBus() {
        // Subscriptions are added to rxSubscription so they are released together with it.
        rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1<CodeEvent>() {
            @Override
            public void call(CodeEvent codeEvent) {
                // Only code 100 replays a parked item; any other code drops needLoginItemClick, so
                // that tap is not replayed by a later code 100 event.
                switch (codeEvent.code) {
                    case 100:
                        tryForwardActivity();
                        break;
                    default:
                        needLoginItemClick = null;
                }
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(RangeHolder.class, new Action1<RangeHolder>() {
            @Override
            public void call(RangeHolder rangeHolder) {
                if (rangeHolder != null) {
                    // Badge rules: a sum of 0 hides the badge but keeps its space (INVISIBLE);
                    // below 100 the number shows at text size 10, e.g. 42 shows "42"; 100 or more
                    // shows "99+" at size 6. A negative sum also takes the middle branch and is
                    // shown as is.
                    int sum = rangeHolder.getSum();
                    if (sum == 0) {
                        tipsCount.setVisibility(View.INVISIBLE);
                    } else if (sum < 100) {
                        tipsCount.setVisibility(View.VISIBLE);
                        tipsCount.setText(String.valueOf(sum));
                        tipsCount.setTextSize(10);
                    } else {
                        tipsCount.setVisibility(View.VISIBLE);
                        tipsCount.setText("99+");
                        tipsCount.setTextSize(6);
                    }
                }
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(KeyEvent2.class, new Action1<KeyEvent2>() {
            @Override
            public void call(KeyEvent2 keyEvent2) {
                // Reads the name straight from the login SDK rather than from the event, and
                // leaves the name unchanged when no user is logged in.
                UserInfoEntitiy user2 = LoginSdkManager.getInstance().getUserInfo();
                if (user2 != null) {
                    userName.setText(user2.getUserName());
                }
            }
        }));
    }

    /**
     * Redraws the header, then, if a tap was parked while logged out, opens that item's screen
     * with the same routes the click handlers use. For example, tapping the "sign" row while
     * logged out parks "sign"; after the code 100 event this opens the sign-in page and clears the
     * key.
     */
    private void tryForwardActivity() {
        setViewLogin();
        if (null == needLoginItemClick) {
            return;
        }
        switch (needLoginItemClick) {
            case "submit":
                AppNavigator.openResourceSubmissionList(getActivity(), getCurrentUserId(), 0);
                break;
            case "favorite":
                AppNavigator.openFavorites(getActivity(), 0);
                break;
            case "topic":
                AppNavigator.openPersonTopicList(getActivity(), getCurrentUserId());
                break;
            case "sign":
                AppNavigator.openPersonSignin(getActivity());
                break;
            case "exchange":
                AppNavigator.openAssetShop(getActivity(), 0);
                break;
            case "notice":
                AppNavigator.openMcMessageNew(getActivity(), 0);
                break;
            case "personhome":
                // Uses the logged-in user's id and name, read fresh from the login SDK at this
                // point.
                UserInfoEntitiy user = getUserInfo();
                AppNavigator.openPersonHome(getActivity(), user.getUserId(), user.getUserName());
                break;
            case "daiyltask":
                AppNavigator.openDailyTaskList((Activity) mContext);
                break;
            case "moments":
                AppNavigator.openPersonMomentsList((Activity) mContext);
                break;
            case "findfriend":
                AppNavigator.openSearch((Activity) mContext, 7);
                break;
            // Any other key, such as the key of a server-supplied action row, is passed to
            // openNormalWeb as the third argument with an empty string as the second.
            default:
                AppNavigator.openNormalWeb(getActivity(), "", needLoginItemClick);
                break;
        }
        // Cleared after dispatch so the item opens only once even if more code 100 events follow.
        needLoginItemClick = null;
    }

    @Override
    public void initViewData(List<PopupItemEntity> list) {
        myAdapter = new PersonCenterAdapter(getActivity(), list);
        listMyPersonCenter.setDividerView(R.layout.mc4399_include_divider_gray);
        listMyPersonCenter.setAdapter(myAdapter);
    }

    /**
     * Pulls the "exchange" entry out before building the adapter: its isVisible flag only toggles
     * the imgExchangeNew marker, and the entry is removed from the list passed in, so that list is
     * changed for the caller too.
     */
    public void setActionView(List<PopupItemEntity> list) {
        // A null list leaves the current action adapter and its guide helper in place.
        if (list == null) {
            return;
        }
        for (PopupItemEntity entity : list) {
            // Only the first entry whose icon is "exchange" is taken out; the break right after
            // remove ends the for-each loop, whose ArrayList iterator would otherwise detect the
            // change and may throw ConcurrentModificationException.
            if (entity.getIcon().equals("exchange")) {
                imgExchangeNew.setVisibility(entity.isVisible() ? View.VISIBLE : View.GONE);
                list.remove(entity);
                break;
            }
        }
        actiondapter = new PersonCenterAdapter(getActivity(), list);
        // The adapter calls back with the row view to highlight; isGuideSHow keeps repeated calls
        // from opening a second guide while one is showing.
        actiondapter.setGuideViewHelper(new PersonCenterAdapter.GuideViewHelper() {
            @Override
            public void showGuideView(View view) {
                Logger.debug(TAG, "  should show guide  ");
                if (!isGuideSHow) {
                    showGuideLayout(view);
                }
            }
        });
        listActionPersonCenter.setDividerView(R.layout.mc4399_include_divider_gray);
        listActionPersonCenter.setAdapter(actiondapter);
    }


    @Override
    public void initActionView(List<PopupItemEntity> actions) {
        List<PopupItemEntity> list = new ArrayList<>();
        PopupItemEntity item = new PopupItemEntity();
        item.setSummary(ResourceUtils.getString(R.string.name_item_coin_sign));
        item.setPriority(R.drawable.ic_coins_sign);
        item.setIcon("sign");
        list.add(item);

        PopupItemEntity item3 = new PopupItemEntity();
        item3.setSummary(ResourceUtils.getString(R.string.title_daily_task));
        item3.setPriority(R.drawable.ic_coin_action);
        item3.setIcon("daiyltask");
        // Only the daily task row is given a PopupStyle.
        PopupItemEntity.PopupStyle popupStyle = new PopupItemEntity.PopupStyle()
                .setBold(true)
                .setUnderline(true)
                .setFontName("无限助币等你拿")
                .setSize(Color.parseColor("#ffb128"))
                .setLineSpacing(12.0F);
        item3.setStyle(popupStyle);
        list.add(item3);

        PopupItemEntity item2 = new PopupItemEntity();
        item2.setSummary(ResourceUtils.getString(R.string.exchange_center));
        item2.setPriority(R.drawable.ic_coin_exchange);
        item2.setIcon("exchange");
        list.add(item2);

        // A null actions list adds nothing, so the built-in rows still appear.
        if (actions != null) {
            list.addAll(actions);
        }

        PopupItemEntity item4 = new PopupItemEntity();
        item4.setSummary(ResourceUtils.getString(R.string.title_find_friend));
        item4.setPriority(R.drawable.ic_coin_search);
        item4.setIcon("findfriend");
        list.add(item4);
        setActionView(list);
    }

    /**
     * Builds a tour guide over the given action row: the flag is set first, the tooltip is a plain
     * image inside a LinearLayout, and the overlay darkens the screen with a rectangular hole
     * padded by 8 around the view.
     */
    private void showGuideLayout(View view) {
        Logger.debug(TAG, " show guide  ");
        isGuideSHow = true;
        LinearLayout toolTipLayout = new LinearLayout(mContext);
        ImageView imageView = new ImageView(mContext);
        imageView.setBackgroundResource(R.drawable.bg_guide_person_center);
        toolTipLayout.addView(imageView);
        // The tooltip size is 300 dp by 5 dp, converted to pixels for the current screen density.
        GuideBuilder builder = new GuideBuilder().setToolTipView(toolTipLayout)
                .setAutoDismiss(false).setSize(DensityUtils.dp2px(mContext, 300.0F), DensityUtils.dp2px(mContext, 5.0F))
                .setGravity(Gravity.LEFT | Gravity.TOP);
        // The overlay cannot be cancelled on its own; its click listener ends the guide through
        // cleanTourGuide, which is one of the two ways the guide closes, the other being a tap on
        // the daily task row.
        Overlay overlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#99000000"))
                .setDisableClick(false)
                .setCancelable(false)
                .setStyle(Overlay.Style.RECTANGLE)
                .setHolePadding(8)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cleanTourGuide();
                    }
                });
        // The cast throws ClassCastException if mContext is not an Activity.
        TourGuide guide = TourGuide.create((Activity) mContext);
        // same call that cleanTourGuide() uses to clear a guide
        guide.cleanUp();
        // Keeps the started guide so cleanTourGuide can dismiss it later.
        mTutorialHandler = guide.setTechnique(TourGuide.Technique.CLICK)
                .setOverlay(overlay)
                .setToolTip(builder).playOn(view);

    }

    /**
     * Dismisses the running guide, stores PREF_PERSON_CENTER_GUIDE_SHOW as true in preferences and
     * lets a guide be shown again. If no guide was ever started it does nothing; since
     * mTutorialHandler is not reset, a later call cleans the same guide again and rewrites the
     * preference.
     */
    public void cleanTourGuide() {
        if (mTutorialHandler != null) {
            Logger.debug(TAG, "cleanTourGuide");
            mTutorialHandler.cleanUp();
            PreferenceUtils.put(mContext, "PREF_PERSON_CENTER_GUIDE_SHOW", true);
            isGuideSHow = false;
        }
    }


    @Override
    public void initUserInfo(FansAmountEntity data) {
        followAmount.setText(String.valueOf(data.getFollowAmount()));
        fansAmount.setText(String.valueOf(data.getFansAmount()));
        if (data.getNewFans() == 0) {
            tvFansNew.setVisibility(View.GONE);
        } else {
            tvFansNew.setVisibility(View.VISIBLE);
            tvFansNew.setText("+" + data.getNewFans());
        }
    }

    @Override
    public void showGameRecommend() {
        List<PopupItemEntity> list = new ArrayList<>();
        PopupItemEntity item = new PopupItemEntity();
        item.setSummary(ResourceUtils.getString(R.string.user_item_game_recommend));
        item.setPriority(R.drawable.ic_game_recommend);
        item.setIcon("recommend");
        list.add(item);
        settingAdapter = new PersonCenterAdapter(getActivity(), list);
        listSettingPersonCenter.setAdapter(settingAdapter);
    }


    @Override
    public void loadDecoration(String url) {
        if (url.isEmpty()) {
            imgDecoration.setImageResource(0);
        } else {
            ImageLoaderFactory.create(getActivity()).loadImage(imgDecoration, url,
                new ImageLoaderOptions.Builder().build());
        }
    }

    @Override
    public void loadCover(String url) {
    }


    /**
     * Attaches all click handlers; called only from onLazyLoadData. Taps that need a login follow
     * one pattern: when logged out, start the login SDK and park the item key in
     * needLoginItemClick for tryForwardActivity to replay after a code 100 event.
     */
    private void setItemClickListener() {
        listMyPersonCenter.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                final PopupItemEntity item = (PopupItemEntity) object;
                if (!presenter.isUserLogin()) {
                    LoginSdkManager.getInstance().doLogin(getActivity());
                    needLoginItemClick = item.getIcon();
                } else {
                    // When logged in, only these four keys open a screen; any other key does
                    // nothing here.
                    switch (item.getIcon()) {
                        case "submit":
                            AppEventTracker.trackPersonCenterItemClick(mContext, "我的投稿");
                            AppNavigator.openResourceSubmissionList(getActivity(), getCurrentUserId(), 0);
                            break;
                        case "favorite":
                            AppEventTracker.trackPersonCenterItemClick(mContext, "我喜欢的");
                            AppNavigator.openFavorites(getActivity(), 0);
                            break;
                        case "moments":
                            AppEventTracker.trackPersonCenterItemClick(mContext, "我的动态");
                            AppNavigator.openPersonMomentsList(getActivity());
                            break;
                        case "topic":
                            AppEventTracker.trackPersonCenterItemClick(mContext, "我的话题");
                            AppNavigator.openPersonTopicList(getActivity(), getCurrentUserId());
                            break;
                    }

                }

            }
        });
        listActionPersonCenter.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, final View view, int position) {
                final PopupItemEntity item = (PopupItemEntity) object;
                // Tapping the daily task row while the guide is up dismisses the guide, whether or
                // not the user is logged in.
                if ("daiyltask".equals(item.getIcon()) && isGuideSHow) {
                    cleanTourGuide();
                }

                if (!presenter.isUserLogin()) {
                    LoginSdkManager.getInstance().doLogin(getActivity());
                    needLoginItemClick = item.getIcon();
                } else {
                    // Cleared when logged in, so a later code 100 event does not replay this item
                    // through tryForwardActivity.
                    needLoginItemClick = null;
                    switch (item.getIcon()) {
                        case "sign":
                            AppNavigator.openPersonSignin(getActivity());
                            AppEventTracker.trackSignInClick(mContext);
                            break;
                        case "exchange":
                            AppNavigator.openAssetShop(getActivity(), 0);
                            AppEventTracker.trackPersonCenterExchange(mContext);
                            break;
                        case "daiyltask":
                            AppNavigator.openDailyTaskList((Activity) mContext);
                            AppEventTracker.trackPersonCenterCustomItemClick(mContext, item.getSummary().toString());
                            break;
                        case "findfriend":
                            AppNavigator.openSearch((Activity) mContext, 7);
                            AppEventTracker.trackSearchUserFromPersonalCenter(mContext);
                            break;
                        default:
                            // Server-supplied rows first check the user state on the io scheduler,
                            // then open a web page on the main thread.
                            ServiceFactory.getUserStateService().check()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<BaseResult>() {
                                        @Override
                                        public void call(BaseResult baseResult) {
                                            // If this throws for a login conflict, RxJava's
                                            // subscriber wrapper passes the exception to the error
                                            // action below, so the page is not opened.
                                            StolenLogin.throwIfLoginConflict(baseResult);
                                            if (item.getIcon() != null) {
                                                UserActiveEntity active = new UserActiveEntity();
                                                // Only rows with a title are saved as a
                                                // UserActiveEntity, with the title as id and the
                                                // summary as title; rows without one still open.
                                                if (item.getTitle() != null) {
                                                    active.setId(item.getTitle());
                                                    active.setTitle(item.getSummary().toString());
                                                    active.save();
                                                }
                                                AppNavigator.openNormalWeb(getActivity(), item.getSummary().toString(), item.getIcon());
                                                AppEventTracker.trackPersonCenterCustomItemClick(mContext, item.getSummary().toString());
                                            }
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // Errors from the check, including a login conflict
                                            // thrown above, are printed and handed to StolenLogin
                                            // together with the tapped row view.
                                            throwable.printStackTrace();
                                            StolenLogin.handleLoginError(view, throwable);
                                        }
                                    });
                            break;

                    }
                }

            }
        });
        listSettingPersonCenter.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object object, View view, int position) {
                final PopupItemEntity item = (PopupItemEntity) object;
                // The only key this list holds is "recommend", from showGameRecommend.
                if (item.getIcon().equals("recommend")) {
                    AppNavigator.openGamesRecommend(getActivity());
                }
            }
        });

        // A logged-out tap parks "notice", so tryForwardActivity opens the message screen after
        // login.
        ClickThrottle.throttleClick(noticyCenterBtn, new Action1() {
            @Override
            public void call(Object o) {
                if (!presenter.isUserLogin()) {
                    LoginSdkManager.getInstance().doLogin(getActivity());
                    needLoginItemClick = "notice";
                } else {
                    AppEventTracker.trackNoticeCenterClick(mContext);
                    AppNavigator.openMcMessageNew(getActivity(), 0);
                }
            }
        });

        // No login check here; setViewLogin shows this button only while a user is logged in.
        ClickThrottle.throttleClick(btnMyWallet, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openMyWallet(getActivity());
            }
        });

        // One action shared by the edit icon and the user name, so both open the profile editor
        // and track the same event.
        Action1<Object> goToModify = new Action1<Object>() {
            @Override
            public void call(Object o) {
                ActivityUtils.startActivity(getActivity(), PersonModifyActivity.class);
                AppEventTracker.trackPersonCenterModify(mContext);
            }
        };
        ClickThrottle.throttleClick(editButton, goToModify);
        ClickThrottle.throttleClick(userName, goToModify);

        // The attention and followed rows open the fans list with "0" and "1" respectively, and do
        // nothing while logged out.
        ClickThrottle.throttleClick(llPersonCenterAttention, new Action1<Object>() {
            @Override
            public void call(Object o) {
                UserInfoEntitiy user = getUserInfo();
                if (user != null) {
                    AppNavigator.openFansList(getActivity(), "0", user.getUserId());
                    AppEventTracker.trackPersonCenterCareList(mContext);
                }
            }
        });
        ClickThrottle.throttleClick(llPersonCenterFollowed, new Action1<Object>() {
            @Override
            public void call(Object o) {
                UserInfoEntitiy user = getUserInfo();
                if (user != null) {
                    AppNavigator.openFansList(getActivity(), "1", user.getUserId());
                    AppEventTracker.trackPersonCenterFansList(mContext);
                }
            }
        });


        ClickThrottle.throttleClick(tvPersonHome, new Action1<Object>() {
            @Override
            public void call(Object o) {
                UserInfoEntitiy user = getUserInfo();
                AppNavigator.openPersonHome(getActivity(), user.getUserId(), user.getUserName());
            }
        });

        ClickThrottle.throttleClick(settingBtn, new Action1<Object>() {
            @Override
            public void call(Object o) {
                AppNavigator.openSettings(getActivity());
            }
        });

        // Clears any parked item first, so a login started from this button opens nothing
        // afterwards.
        ClickThrottle.throttleClick(tvUserLogin, new Action1<Object>() {
            @Override
            public void call(Object o) {
                needLoginItemClick = null;
                LoginSdkManager.getInstance().doLogin(getActivity());
            }
        });

        ClickThrottle.throttleClick(imgPortrait, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The tap opens the person home only when ensureLoggedIn returns true.
                if (LoginSdkManager.ensureLoggedIn(getActivity(), false)) {
                    UserInfoEntitiy user = getUserInfo();
                    AppNavigator.openPersonHome(getActivity(), user.getUserId(), user.getUserName());
                }
            }
        });

        // Leaves the logged-out text with no click listener.
        tvNoLogin.setOnClickListener(null);
    }


    /**
     * Returns an empty string instead of null when nobody is logged in, so navigation calls get a
     * non-null id.
     */
    private String getCurrentUserId() {
        UserInfoEntitiy user = getUserInfo();
        return null == user ? "" : user.getUserId();
    }

    /**
     * Asks the login SDK on every call instead of caching, so each caller sees the current login
     * state.
     */
    public UserInfoEntitiy getUserInfo() {
        return LoginSdkManager.getInstance().getUserInfo();
    }


}
