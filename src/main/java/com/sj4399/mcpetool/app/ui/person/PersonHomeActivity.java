/*
 * Shows one user's profile page: header images, name, follow and fan counts, interests,
 * introduction, and a pager of that user's content tabs. The user comes from the extras.
 * initViewAndData then compares that id with the logged-in id (cached by getCurrentUserId) and
 * picks one of two modes. For your own profile it offers edit controls, a favorites tab and a
 * one-time guide. For someone else's profile it shows a bottom bar with follow and private
 * message, plus a report menu. Presenters fetch the data and report back through the view
 * callbacks, such as initUserInfo, initInterestIntroduction and checkRelationState. onResume asks
 * for all of it again each time the page comes back. Clicks that need a login remember the action
 * in mClickName, and a CodeEvent on the RxBus replays it.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.moments.InterestFlowDialog;
import com.sj4399.mcpetool.app.ui.moments.PersonHomeCommentsListFragment;
import com.sj4399.mcpetool.app.ui.person.favorite.PersonFavoriteListFragment;
import com.sj4399.mcpetool.app.ui.person.submission.PersonSubmissionListFragment;
import com.sj4399.mcpetool.app.ui.person.topic.PersonHomeTopicListFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ICheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IFansListPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IPersonCenterPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.CheckRelationPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.FansAttentionPresenterImpl;
import com.sj4399.mcpetool.app.vp.presenter.impl.PersonCenterPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.ICheckRelationStateView;
import com.sj4399.mcpetool.app.vp.view.IFansAttentionResultView;
import com.sj4399.mcpetool.app.vp.view.IPersonCenterView;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.UserInterestEntity;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.data.source.entities.PopupItemEntity;
import com.sj4399.mcpetool.data.source.entities.UserProfileEntity;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponse;
import com.sj4399.mcpetool.data.source.remote.ReportUrls;
import com.sj4399.mcpetool.events.KeyEvent2;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.exception.LoginHelper;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;
import com.sj4399.mcpetool.libs.widget.turguide.GuideBuilder;
import com.sj4399.mcpetool.libs.widget.turguide.Overlay;
import com.sj4399.mcpetool.libs.widget.turguide.TourGuide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonHomeActivity extends BaseActivity implements ICheckRelationStateView, IFansAttentionResultView, IPersonCenterView {

    private static final String TAG = "PersonHomeActivity";
    /**
     * Marks a pending follow click that was made while logged out. After login, tryForwardActivon
     * refreshes the relation for it.
     */
    public static final String CLICK_CARE_STATUS = "click_care_status";
    /**
     * Marks a pending private-message click that was made while logged out. After login,
     * tryForwardActivon opens the chat for it.
     */
    public static final String CLICK_PRIVATE_MESSAGE = "click_private_message";
    @Bind(R.id.ctl_person_header)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.img_person_head_background)
    ImageView mBackgroundImage;
    @Bind(R.id.img_person_head_portrait)
    ImageView mHeadPortraitImg;
    @Bind(R.id.img_person_head_cover)
    ImageView cover;
    @Bind(R.id.text_person_user_name)
    TextView mUserNameText;
    @Bind(R.id.image_person_home_username_edit)
    ImageView mUserNameEdit;

    /**
     * Cached id of the logged-in user. An empty string means nobody was logged in when it was last
     * checked; see getCurrentUserId.
     */
    private String currentUserId = null;
    @Bind(R.id.ll_person_home_care_amount)
    LinearLayout mLayoutCareAmount;
    @Bind(R.id.text_person_home_care_amount)
    TextView mTextCareAmount;
    @Bind(R.id.ll_person_home_fans_amount)
    LinearLayout mLayoutFansAmount;
    @Bind(R.id.text_person_home_fans_amount)
    TextView mTextFansAmount;
    @Bind(R.id.ll_person_home_care_each)
    LinearLayout mLayoutCareStatus;
    @Bind(R.id.text_person_home_care_status)
    TextView mTextCareStatus;
    @Bind(R.id.image_person_home_care_status)
    ImageView mImageCareStatus;
    @Bind(R.id.frame_layout_person_home_private_message)
    FrameLayout mLayoutPrivateMessage;
    @Bind(R.id.text_person_home_private_message)
    TextView mTextPrivateMessage;
    @Bind(R.id.frame_layout_person_home_bottom)
    FrameLayout mLayoutBottom;
    @Bind(R.id.appbar_person_headers)
    AppBarLayout mAppBarTop;
    @Bind(R.id.ll_person_home_info)
    RelativeLayout infoView;
    /**
     * Last relation state reported by checkRelationState. It stays null until the first result
     * arrives, and until then the follow button ignores clicks.
     */
    private String mState;
    /**
     * Holds CLICK_PRIVATE_MESSAGE or CLICK_CARE_STATUS while a login started by that click is
     * pending, and null otherwise.
     */
    private String mClickName;
    /**
     * Id of the profile being shown. It starts as the extra, and on your own profile
     * initViewAndData replaces it with the id from the logged-in user info.
     */
    private String mUserId = null;
    private String mUserName = null;
    private String mTabNameSubmission = null;
    private String mTabNameLike = null;
    private String mTabNameTopic = null;
    private String mTabNameMoments = null;


    ICheckRelationPresenter mCheckRelationPresenter;

    IFansListPresenter mFansListPresenter;

    IPersonCenterPresenter mPersonCenterPresenter;


    @Override
    protected void initToolBar() {
        // The title shows the user name only in the expanded state, and is cleared in every other
        // state. The check on the current title avoids calling setTitle again when the title is
        // already empty.
        mAppBarTop.addOnOffsetChangedListener(new AppBarLayoutStateListener() {
            @Override
            public void onStateChanged(int state) {
                // 1001: app bar fully expanded
                if (state == 1001) {
                    if (!StringUtils.isEmpty(mUserName)) {
                        setTitle(mUserName);
                    }
                } else {
                    if (!("".equals(getTitle()))) {
                        setTitle("");
                    }
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras.containsKey("extra_user_id")) {
            mUserId = extras.getString("extra_user_id");
        }
        if (extras.containsKey("extra_user_name")) {
            mUserName = extras.getString("extra_user_name");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_person_home;
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading view is looked up directly by id, not through a bound field.
        return ButterKnife.findById(this, R.id.view_person_home_loading);
    }

    @Override
    protected void initViewAndData() {
        mCollapsingToolbarLayout.setTitleEnabled(false);
        mPersonCenterPresenter = new PersonCenterPresenterImpl(this, lifecycleSubject);
        Logger.debug("personhome", "userId=" + mUserId);
        mCheckRelationPresenter = new CheckRelationPresenter(this);
        mFansListPresenter = new FansAttentionPresenterImpl(this);

        // Own-profile mode. It copies the id and name from the logged-in user info, hides the
        // follow and message bar, and shows the guide overlay until the preference flag is true.
        // showGuideView's overlay click and the cover click are what set that flag.
        if (mUserId.equals(getCurrentUserId())) {
            mTabNameSubmission = ResourceUtils.getString(R.string.tab_submission);
            mTabNameLike = ResourceUtils.getString(R.string.tab_like);
            mTabNameTopic = ResourceUtils.getString(R.string.tab_topic);
            mTabNameMoments = getString(R.string.title_moments);
            UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
            mUserId = userInfo.getUserId();
            mUserName = userInfo.getUserName();
            mLayoutBottom.setVisibility(View.GONE);
            boolean bool = (boolean) PreferenceUtils.get(PersonHomeActivity.this, "PREF_PERSON_HOME_GUIDE_SHOW", false);
            if (!bool) {
                showGuideView();
            }
        } else {
            mTabNameSubmission = ResourceUtils.getString(R.string.tab_submission);
            mTabNameLike = ResourceUtils.getString(R.string.tab_like);
            mTabNameTopic = ResourceUtils.getString(R.string.tab_topic);
            mTabNameMoments = getString(R.string.title_moments);
            mLayoutBottom.setVisibility(View.VISIBLE);
            mUserNameEdit.setVisibility(View.GONE);
            mInterestArrow.setVisibility(View.INVISIBLE);
        }

        // Runs only after the mode is chosen, so the fetch, the name text and the tabs all use the
        // final mUserId and mUserName.
        mPersonCenterPresenter.getUserInfo(mUserId);
        mUserNameText.setText(mUserName);

        // Derives the avatar URL from the user id alone. The same URL feeds both the round
        // portrait and the blurred header background.
        String avatarUrl = FormatUtil.getMiddleImageUrl(mUserId);
        ImageLoaderFactory.create(PersonHomeActivity.this).loadCircleHeadPortrait(mHeadPortraitImg, avatarUrl);
        ImageLoaderFactory.create(PersonHomeActivity.this).loadBlurImage(mBackgroundImage, avatarUrl, 25);
        initTabs();

        initClickEvent();
    }

    private void initClickEvent() {
        // On your own profile, a tap on the portrait shows or hides the decoration panel,
        // depending on whether it is shown now. On someone else's profile, it opens
        // openPersonModifyWithUser for that user instead.
        ClickThrottle.throttleClick(mHeadPortraitImg, 0, Action0 -> {
            if (getCurrentUserId().equals(mUserId)) {
                mDecorationPersonView.setVisibility(mDecorationPersonView.isShown() ? View.GONE : View.VISIBLE);
            } else {
                AppNavigator.openPersonModifyWithUser(PersonHomeActivity.this, mUserId, mUserName);
            }
        });
        ClickThrottle.throttleClick(mInterestView, Action0 -> {
            // Only the owner can edit interests. The loading dialog is hidden on both the success
            // path and the error path. The interest list then goes straight into the selection
            // dialog.
            if (mUserId.equals(getCurrentUserId())) {
                toggleShowLoadingDialog(true);
                ServiceFactory.getInterestService()
                        .getInterestList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(interestsResponse -> {
                                    hideLoading();
                                    showInterestDialog(interestsResponse.getData().getList());
                                },
                                throwable -> {
                                    hideLoading();
                                    ToastUtils.show(PersonHomeActivity.this, R.string.error_network_invalid);
                                });
            }
        });
        ClickThrottle.throttleClick(mDecorationView, Action0 -> AppNavigator.openPersonDecoration(PersonHomeActivity.this));
        // The introduction row and the info button share one throttled handler. Both open the
        // profile editor, and only on your own profile.
        ClickThrottle.throttleClicks(Action0 -> {
                    if (mUserId.equals(getCurrentUserId())) {
                        AppNavigator.openPersonModify(PersonHomeActivity.this);
                    }
                }, mIntroductionView,
                mPersonInfo
        );
        // The care row and the fans row both open the fans list. They differ only in the type
        // argument, "0" for care and "1" for fans, and each also logs its own tracking event.
        ClickThrottle.throttleClick(mLayoutCareAmount, Action0 -> {
            AppNavigator.openFansList(PersonHomeActivity.this, "0", mUserId);
            AppEventTracker.trackPersonCenterCareList(PersonHomeActivity.this);
        });
        ClickThrottle.throttleClick(mLayoutFansAmount, Action0 -> {
            AppNavigator.openFansList(PersonHomeActivity.this, "1", mUserId);
            AppEventTracker.trackPersonCenterFansList(PersonHomeActivity.this);
        });
        ClickThrottle.throttleClick(mLayoutPrivateMessage, Action0 -> {
            // An empty cached id means logged out. The click starts a login and records
            // CLICK_PRIVATE_MESSAGE, so the chat opens once the login event arrives.
            if (getCurrentUserId().equals("")) {
                LoginSdkManager.getInstance().doLogin(PersonHomeActivity.this);
                mClickName = CLICK_PRIVATE_MESSAGE;
            } else {
                AppNavigator.openImChat(PersonHomeActivity.this, mUserId, mUserName);
            }
        });


        ClickThrottle.throttleClick(mLayoutCareStatus, Action0 -> {
            Logger.debug("personhome", "底部加关注");
            if (!getCurrentUserId().equals("")) {
                // Picks the action from the last relation state. For "1" and "-1" it follows right
                // away with fansAttention("0"). For "0" and "2" it asks for confirmation before
                // unfollowing. A null state or any other value does nothing.
                if (mState != null) {
                    switch (mState) {
                        case "1":
                        case "-1":
                            mFansListPresenter.fansAttention("0", mUserId);
                            break;
                        case "0":
                        case "2":
                            showCancelCareDialog();
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // A click while logged out records CLICK_CARE_STATUS. After login, the relation is
                // only refreshed; no follow request is sent.
                LoginSdkManager.getInstance().doLogin(PersonHomeActivity.this);
                mClickName = CLICK_CARE_STATUS;
            }
        });

        ClickThrottle.throttleClick(mBackgroundImage, Action0 -> {
            // Reads the live login info rather than the cached currentUserId, so only the
            // logged-in owner of this profile can open the cover editor.
            UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getUserId().equals(mUserId)) {
                AppNavigator.openPersonCover(PersonHomeActivity.this);
            }
        });
        ClickThrottle.throttleClick(cover, Action0 -> {
            UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
            if (userInfo != null && userInfo.getUserId().equals(mUserId)) {
                AppNavigator.openPersonCover(PersonHomeActivity.this);
                // A cover tap also dismisses the guide, if one was created, and stores the flag so
                // the guide is not shown again.
                if (mTutorialHandler != null) {
                    mTutorialHandler.cleanUp();
                    PreferenceUtils.put(PersonHomeActivity.this, "PREF_PERSON_HOME_GUIDE_SHOW", true);
                }
            }
        });
    }

    /**
     * Set only by showGuideView. Otherwise it stays null, which the cover click checks for.
     */
    public TourGuide mTutorialHandler;

    /**
     * Builds the tooltip from an inflated layout and puts a non-cancelable rectangular overlay
     * over infoView. Tapping the overlay removes the guide and stores the preference flag, so the
     * guide appears once per device until that flag is cleared.
     */
    private void showGuideView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout layout = new LinearLayout(this);
        inflater.inflate(R.layout.mc4399_view_guide_person_home, layout);
        ImageView guideImageView = new ImageView(this);
        guideImageView.setBackgroundResource(R.drawable.bg_guide_person_home);
        GuideBuilder builder = new GuideBuilder()
                .setToolTipView(layout)
                .setShowPointer(false)
                .setOffset(DensityUtils.dp2px(this, 120.0F), 0)
                .setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Overlay overlay = new Overlay()
                .setBackgroundColor(Color.parseColor("#99000000"))
                .setDisableClick(false)
                .setCancelable(false)
                .setStyle(Overlay.Style.RECTANGLE)
                .setHolePadding(8)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTutorialHandler.cleanUp();
                        PreferenceUtils.put(PersonHomeActivity.this, "PREF_PERSON_HOME_GUIDE_SHOW", true);
                    }
                });

        mTutorialHandler = TourGuide.create(this).setTechnique(TourGuide.Technique.CLICK)
                .setOverlay(overlay)
                .setToolTip(builder)
                .playOn(infoView);

    }

    /**
     * The new state comes back later through checkRelationState.
     */
    private void refreshFansRelation() {
        mCheckRelationPresenter.checkRelation(mUserId);
    }

    /**
     * Confirming dismisses the dialog and unfollows with fansAttention("1"). The result then comes
     * back through fansAttentionSuccess.
     */
    private void showCancelCareDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setMessage("确定要取消关注吗?")
                .setPositiveButton("确定", v -> {
                    dialog.dismiss();
                    mFansListPresenter.fansAttention("1", mUserId);
                })
                .setNegativeButton(R.string.cancel, v -> dialog.dismiss())
                .show();
    }

    @Bind(R.id.tas_person_layout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.vp_person_content)
    ViewPager mViewPager;

    /**
     * Tab order is submissions, then favorites (own profile only), then moments, then topics. That
     * gives four tabs on your own page and three on anyone else's. The favorites fragment gets no
     * user id.
     */
    private void initTabs() {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PersonSubmissionListFragment.getInstance(mUserId), mTabNameSubmission);
        if (mUserId.equals(getCurrentUserId())) {
            adapter.addFragment(new PersonFavoriteListFragment(), mTabNameLike);
        }
        adapter.addFragment(PersonHomeCommentsListFragment.getInstance(mUserId), mTabNameMoments);
        adapter.addFragment(PersonHomeTopicListFragment.getInstance(mUserId), mTabNameTopic);

        mViewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected void setStatusBarStyle() {

    }

    /**
     * Returns the cached id once it is not empty. An empty cache means the login info is read
     * again on every call, so a login that happens while this page is open is picked up. For
     * example, a logged-out user gets "", and after logging in the next call returns and caches
     * the real id.
     */
    private String getCurrentUserId() {
        if (!TextUtils.isEmpty(currentUserId)) {
            return currentUserId;
        }
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        if (userInfoEntitiy == null) {
            currentUserId = "";
        } else {
            currentUserId = userInfoEntitiy.getUserId();
        }
        return currentUserId;
    }

    @Override
    protected void initRxBus() {
        // The base subscriptions are set up first. Both subscriptions here go into rxSubscription
        // alongside them.
        super.initRxBus();
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(CodeEvent.class, CodeEvent -> {
                    // Codes 100 and 200 replay the pending click. Any other code drops it, so a
                    // later event cannot fire a stale action.
                    switch (CodeEvent.code) {
                        case 100:
                        case 200:
                            tryForwardActivon();
                            break;
                        default:
                            mClickName = null;
                            break;
                    }
                })
        );
        rxSubscription.add(
                RxBus.getInstance().subscribeAction(KeyEvent2.class, keyEvent -> {
                    UserInfoEntitiy entitiy = LoginSdkManager.getInstance().getUserInfo();
                    if (entitiy != null && mUserId.equals(entitiy.getUserId())) {
                        if (!mAuthenticationImage.isShown()) {
                            mIntroductionContentText.setText(TextUtils.isEmpty(entitiy.getIntro()) ?
                                    ResourceUtils.getString(R.string.person_nothing_introduction) : entitiy.getIntro());
                        }
                        mUserNameText.setText(entitiy.getUserName());
                        if (entitiy.getSex().equals(ResourceUtils.getString(R.string.man))) {
                            mSexImage.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_male));
                        } else if (entitiy.getSex().equals(String.valueOf(ResourceUtils.getString(R.string.woman)))) {
                            mSexImage.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_female));
                        }
                    }
                })
        );
    }

    /**
     * Runs the remembered click at most once. mClickName is cleared after the switch, and the
     * method returns early when nothing is pending.
     */
    private void tryForwardActivon() {
        if (mClickName == null) {
            return;
        }
        switch (mClickName) {
            case CLICK_PRIVATE_MESSAGE:
                AppNavigator.openImChat(PersonHomeActivity.this, mUserId, mUserName);
                break;
            case CLICK_CARE_STATUS:
                refreshFansRelation();
                break;
            default:
                break;
        }
        mClickName = null;
    }


    @Override
    public void initViewData(List<PopupItemEntity> popupItemEntities) {

    }

    @Override
    public void initActionView(List<PopupItemEntity> popupItemEntities) {

    }

    @Override
    public void initUserInfo(FansAmountEntity fansAmountEntity) {
        mTextCareAmount.setText(String.valueOf(fansAmountEntity.getCareAmount()));
        mTextFansAmount.setText(String.valueOf(fansAmountEntity.getFansAmount()));
    }

    @Override
    public void showGameRecommend() {
        mPersonCenterPresenter.getUserInfo(mUserId);
    }

    @Override
    public void loadDecoration(String url) {
        if (decImage != null) {
            if (StringUtils.isEmpty(url)) {
                decImage.setImageResource(0);
            } else {
                ImageLoaderFactory.create(PersonHomeActivity.this).loadImage(decImage, url);
            }
        }
    }

    @Override
    public void loadCover(String url) {
        if (cover != null) {
            if (StringUtils.isEmpty(url)) {
                cover.setImageResource(0);
            } else {
                ImageLoaderFactory.create(PersonHomeActivity.this).loadImage(cover, url);
            }
        }
    }

    @Override
    public void setViewLogin() {

    }

    @Override
    public void showMyInfo(MobileBindEntity mobileEntity) {

    }

    @Bind(R.id.text_interest)
    TextView mInterestText;
    @Bind(R.id.linear_interest)
    LinearLayout mInterestView;
    @Bind(R.id.image_arrow)
    ImageView mInterestArrow;
    @Bind(R.id.text_introduction_content)
    TextView mIntroductionContentText;
    @Bind(R.id.linear_introduction)
    LinearLayout mIntroductionView;
    @Bind(R.id.text_introduction)
    TextView mIntroductionText;

    /**
     * The interest names parsed from the last profile. They are passed as the preselection when
     * the interest dialog opens.
     */
    private List<String> selectedTexts = new ArrayList<>();

    @Override
    public void initInterestIntroduction(UserProfileEntity profile) {
        // A null profile leaves every field as it is.
        if (profile != null) {
            if (!StringUtils.isEmpty(profile.getInterest())) {
                // Commas are shown as 、 separators. The split list is trimmed and blank entries
                // are dropped. For example, "a, b,,c" is shown as "a、 b、、c", and the stored
                // selection becomes [a, b, c].
                mInterestText.setText(profile.getInterest().replace(",", "、"));
                String[] interests = profile.getInterest().split(",");

                List<String> list = new ArrayList<>();
                for (String interest : interests) {
                    String str = interest.trim();
                    if (!TextUtils.isEmpty(str)) {
                        list.add(str);
                    }
                }
                selectedTexts = list;

            } else if (!mUserId.equals(getCurrentUserId())) {
                mInterestView.setVisibility(View.GONE);
            }
            // Authentication takes over the introduction area: the label, the content and the
            // badge all switch. Without it, the summary label and the intro are shown, with a
            // placeholder text when the intro is empty.
            if (!StringUtils.isEmpty(profile.getAuthentication())) {
                mIntroductionText.setText(ResourceUtils.getString(R.string.person_helper_authentication));
                mIntroductionContentText.setText(profile.getAuthentication());
                mAuthenticationImage.setVisibility(View.VISIBLE);
            } else {
                mIntroductionText.setText(ResourceUtils.getString(R.string.summary));
                mIntroductionContentText.setText(TextUtils.isEmpty(profile.getIntro()) ?
                        ResourceUtils.getString(R.string.person_nothing_introduction) : profile.getIntro());
                mAuthenticationImage.setVisibility(View.GONE);
            }
            // The sex label is compared with the localized man and woman strings. Any other value
            // keeps the current icon.
            if (profile.getSexLabel().equals(ResourceUtils.getString(R.string.man))) {
                mSexImage.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_male));
            } else if (profile.getSexLabel().equals(String.valueOf(ResourceUtils.getString(R.string.woman)))) {
                mSexImage.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_female));
            }
        }
    }

    @Override
    public void checkRelationState(String state) {
        // Stored before the UI update, so the follow button acts on the newest state. An unknown
        // value is stored but changes nothing on screen.
        mState = state;
        Logger.debug("personhome", "checkRelationState=" + state);
        switch (state) {
            case "1":
            case "-1":
                mImageCareStatus.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.ic_follow));
                mTextCareStatus.setText(ResourceUtils.getString(R.string.add_care));
                break;
            case "0":
                mImageCareStatus.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_followed));
                mTextCareStatus.setText(ResourceUtils.getString(R.string.had_care));
                break;
            case "2":
                mImageCareStatus.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.ic_follow_each));
                mTextCareStatus.setText(ResourceUtils.getString(R.string.care_ecah));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends two decoration requests that differ in the type argument, then refreshes the
        // counts and the relation. Because this runs on every resume, returning from the cover,
        // decoration or edit pages shows the new data.
        mPersonCenterPresenter.getDecorationId(mUserId, "0");
        mPersonCenterPresenter.getDecorationId(mUserId, "1");
        mPersonCenterPresenter.initUserInfo(mUserId);
        mCheckRelationPresenter.checkRelation(mUserId);
    }

    @Override
    public void fansAttentionSuccess(String state) {
        mCheckRelationPresenter.checkRelation(mUserId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only other users' pages get this menu, which holds the report item.
        if (!this.mUserId.equals(getCurrentUserId())) {
            this.getMenuInflater().
                    inflate(R.menu.activity_menu_moments_detail,
                            menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.inform) {
            // Reporting needs a login. The report web page for this user opens and the click is
            // tracked only once login succeeds.
            LoginHelper.requireLogin(this, () -> {
                AppNavigator.openChooseFileWeb(PersonHomeActivity.this, "用户举报", ReportUrls.getReportUrl(mUserId));
                AppEventTracker.trackJubaoClick(PersonHomeActivity.this);
            });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the decoration panel, so it is hidden when the page comes back.
        mDecorationPersonView.setVisibility(View.GONE);
    }

    @Bind(R.id.linear_decoration_person)
    LinearLayout mDecorationPersonView;
    @Bind(R.id.text_modify_head_decoration)
    TextView mDecorationView;
    @Bind(R.id.text_modify_person_info)
    TextView mPersonInfo;
    @Bind(R.id.image_authentication)
    ImageView mAuthenticationImage;
    @Bind(R.id.image_person_home_sex)
    ImageView mSexImage;
    @Bind(R.id.img_person_decoration_dec)
    ImageView decImage;

    private void showInterestDialog(List<UserInterestEntity> interests) {
        // The dialog preselects the parsed selectedTexts. After a save, the profile is fetched
        // again for the logged-in user and passed to initInterestIntroduction, so the row and the
        // selection update. Errors are logged and shown as the network error toast.
        InterestFlowDialog dialog = new InterestFlowDialog(PersonHomeActivity.this);
        dialog.setSelectedTexts(selectedTexts)
                .setInterests(interests)
                .setCompleteText(R.string.file_yes)
                .setOnCompleteListener(new InterestFlowDialog.OnCompleteListener() {
                    @Override
                    public void onCompleteSelected(final List<UserInterestEntity> entities) {
                        ServiceFactory.getInterestService().setInterest(entities)
                                .flatMap(baseResult -> {
                                    // Starts as an error, so a failed save ends in the error
                                    // handler below instead of fetching the profile.
                                    Observable<BaseResponse<UserProfileEntity>> observable = Observable.error(new IllegalStateException("setInterest failed"));
                                    if (ResponseCodeMessages.isSuccessResponse(baseResult)) {
                                        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
                                        observable = ServiceFactory.getInterestService().getInterest(userInfoEntitiy.getUserId());
                                    }
                                    return observable;
                                })
                                .flatMap(userProfileEntityBaseResponse ->
                                        Observable.just(userProfileEntityBaseResponse.getData()))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(userProfileEntity -> {
                                    initInterestIntroduction(userProfileEntity);
                                }, throwable -> {
                                    Log.e(TAG, "call: ", throwable);
                                    ToastUtils.show(PersonHomeActivity.this, R.string.error_network_invalid);
                                });
                    }
                }).show();
    }
}
