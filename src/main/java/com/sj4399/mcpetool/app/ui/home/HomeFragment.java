/*
 * Runs the home screen: a banner slider, tiles that open resource lists, the forum, local
 * resources and the game version switcher, a launch button, a floating-window toggle and up to two
 * game ads. initViewAndData creates a HomePresenter with this fragment as both view interfaces and
 * asks it for banners and ads; the presenter answers through showBanner and onGameBox. The
 * floating toggle's state lives in the "pre_float_enable" preference and is rewritten on each
 * resume and each toggle click. RxBus events refresh the version display and replay a pending
 * sign-in action after a CodeEvent with code 100 or 200.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.CommLibrary;
import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ActivityUtils;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.GuideViewUtil;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.SliderDetailView;
import com.sj4399.mcpetool.app.widget.dialog.McpeSwitchDialog;
import com.sj4399.mcpetool.data.source.entities.BannerEntity;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdItemEntity;
import com.sj4399.mcpetool.data.source.entities.GameBoxAdListEntity;
import com.sj4399.mcpetool.data.source.entities.HomeLinkItem;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.GameVersionChangeEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.BlockTouchLinearLayout;
import com.sj4399.mcpetool.libs.widget.slider.BaseSliderView;
import com.sj4399.mcpetool.libs.widget.slider.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment implements HomeContract.GameBoxView, HomeContract.HomeView, BaseSliderView.OnSliderClickListener {

    @Bind(R.id.slider_home_banner)
    SliderLayout mSliderLayout;

    @Bind(R.id.text_home_module_current_version)
    TextView mCurrentMapVersionText;

    @Bind(R.id.fab_home_goto_game)
    Button mFloatingActionButton;

    @Bind(R.id.ll_home_float)
    LinearLayout mFloatBtn;

    @Bind(R.id.tv_home_float)
    TextView mFloatText;

    @Bind(R.id.linear_gamebox)
    View gameBoxLayout;

    @Bind(R.id.linear_chinesegame)
    View chineseGameLayout;

    @Bind(R.id.frame_home_float)
    View mFloatFrame;

    @Bind(R.id.linear_home_hover)
    BlockTouchLinearLayout mFloatLinear;

    @Bind(R.id.text_home_module_local_resource)
    RelativeLayout mLocalResRelative;

    @Bind(R.id.tv_home_hover_switch)
    ToggleButton switchStatus;

    @Bind(R.id.llayout_home_module_current_version)
    RelativeLayout mGameVersionManage;

    @Bind(R.id.text_home_module_map)
    TextView mMapText;

    @Bind(R.id.linear_home_options)
    LinearLayout mOptionsLinear;

    @Bind(R.id.text_home_module_jsplugin)
    View jsplugin;

    /**
     * Ad binders are created only in onGameBox and stay null until the presenter delivers matching
     * ads, which is why onResume checks them before refreshing download state.
     */
    private GameItemBinder gameBoxAd;
    private GameItemHolder chineseGameAd;
    /**
     * Set in onAttach and used for event tracking, preferences and slider views, so code that runs
     * before attachment would see null here.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * These values name the action to replay after login through needLoginItemClick.
     * tryForwardActivity acts only on the sign-in value.
     */
    private static final String NEED_LOGINI_TEMN_SIGNIN = "needloginitemsign";
    private static final String NEED_LOGINI_TEMN_OTICE = "needloginitemnotice";

    public static final String TAG = "HomeFragment";

    private HomeContract.Presenter mHomePresenter;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initViewAndData(View root) {
        mHomePresenter = new HomePresenter(this);
        mHomePresenter.loadBanner();
        mHomePresenter.loadGameBoxInfo();
        // initClickEvent finds most tiles through getActivity(), so the fragment's views must
        // already be in the activity's hierarchy when this runs.
        initClickEvent();
        updateGameVersionStatus();
        // The default banner is shown right after loadBanner is requested, so the slider starts
        // with the built-in image and gets replaced when the presenter later calls showBanner with
        // data.
        showBanner(null);
        updateEnableFloatStatus();
    }

    private void initGuide() {
        boolean isShowMapGuide = (Boolean) PreferenceUtils.get(getActivity(), "PREF_HOME_MAP_GUIDE_SHOW", false);
        // The shown flag is written only inside onClickMap, so until that callback runs, each call
        // offers the guide again.
        if (!isShowMapGuide) {
            GuideViewUtil.showMapGuide(getActivity(), mMapText, new GuideViewUtil.onClickCallBack() {
                @Override
                public void onClickMap() {
                    PreferenceUtils.put(mContext, "PREF_HOME_MAP_GUIDE_SHOW", true);
                    AppNavigator.openResourceList(getActivity(), 0);
                    AppEventTracker.trackHomeMapClick(mContext);
                }
            });

        }
    }

    private void updateEnableFloatStatus() {
        // Hides the floating toggle row when McpeLaunchUtil reports the current game version as
        // unsupported. The row is re-evaluated on every GameVersionChangeEvent.
        int visibility = (McpeLaunchUtil.isVersionSupported()) ? View.VISIBLE : View.GONE;
        mFloatLinear.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "---onResume---");
        // Autoplay resumes here and is paused in onPause, so the slider only cycles while the
        // fragment is in the foreground.
        mSliderLayout.startAutoPlay();
        // The notice count is synced only for a logged-in user and only once initViewAndData has
        // created the presenter.
        if (mHomePresenter != null && LoginSdkManager.getInstance().getUserInfo() != null) {
            mHomePresenter.syncNoticeCount(mContext);
        }
        // On a supported version, the stored preference (default true) is written back unchanged.
        // On an unsupported version, the toggle is forced off and false is saved whatever was
        // stored. Example: stored true with an unsupported version leaves the switch unchecked and
        // the preference false.
        if (McpeLaunchUtil.isVersionSupported()) {
            boolean defaultState = (Boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", true);
            setFloatState(defaultState);
        } else {
            boolean defaultState = (Boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", false);
            defaultState = false;
            setFloatState(defaultState);
        }

        // The ad binders exist only after onGameBox has bound a matching item, hence the null
        // checks before refreshing their download controls.
        if (gameBoxAd != null) gameBoxAd.refreshDownloadState();
        if (chineseGameAd != null) chineseGameAd.refreshDownloadButton();

    }


    private void updateGameVersionStatus() {
        // Builds the version label from the current package. A channel package gives the channel
        // name plus " v" and its versionName; a Minecraft package gives "国际版 v" plus its
        // versionName; anything else leaves version null. Example: a Minecraft package with
        // versionName 1.2.0 yields "国际版 v1.2.0", which is then formatted by
        // home_current_version_format.
        String currentPackageName = McpePackageUtil.getCurrentPackage();
        boolean isBeta = McpePackageUtil.isChannelPackage(currentPackageName);
        String version = null;
        if (currentPackageName != null) {
            PackageInfo info;
            // Any exception while reading the package info is printed and leaves version null, so
            // the text falls back to the not-installed string.
            try {
                info = CommLibrary.getInstance().getPackageInfo(currentPackageName, 0);
                if (isBeta) {
                    version = McpePackageUtil.getChannelName(currentPackageName) + " v" + info.versionName;
                } else if (McpePackageUtil.isMinecraftPackage(currentPackageName)) {
                    version = "国际版" + " v" + info.versionName;
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }

        }

        if (version != null) {
            String content = ResourceUtils.getString(R.string.home_current_version_format, version);
            mCurrentMapVersionText.setText(content);
        } else {
            mCurrentMapVersionText.setText(ResourceUtils.getString(R.string.not_install_game));
        }
        // The JS plugin tile is hidden for channel packages and shown for every other case,
        // including when no game is installed.
        if (isBeta) {
            jsplugin.setVisibility(View.GONE);
        } else {
            jsplugin.setVisibility(View.VISIBLE);
        }
    }

    private void initClickEvent() {
        // Every tile goes through ClickThrottle. The index passed to openResourceList matches its
        // tracker call: 0 for map, 1 for skin, 2 for JS plugin and 3 for texture.
        ClickThrottle.throttleClick(ButterKnife.findById(getActivity(), R.id.text_home_module_map), new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openResourceList(getActivity(), 0);
                AppEventTracker.trackHomeMapClick(mContext);
            }
        });

        ClickThrottle.throttleClick(ButterKnife.findById(getActivity(), R.id.text_home_module_skin), new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openResourceList(getActivity(), 1);
                AppEventTracker.trackHomeSkinsClick(mContext);
            }
        });

        // The JS plugin tile uses the bound field rather than findById; the view is the same one
        // that updateGameVersionStatus hides for channel packages.
        ClickThrottle.throttleClick(jsplugin, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openResourceList(getActivity(), 2);
                AppEventTracker.trackHomeJsPluginClick(mContext);
            }
        });

        ClickThrottle.throttleClick(ButterKnife.findById(getActivity(), R.id.text_home_module_texture), new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openResourceList(getActivity(), 3);
                AppEventTracker.trackHomeTextureClick(mContext);
            }
        });

        ClickThrottle.throttleClick(ButterKnife.findById(getActivity(), R.id.text_home_module_bbs), new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openForumHome(getActivity());
                AppEventTracker.trackHomeBbsView(mContext);
            }
        });

        ClickThrottle.throttleClick(ButterKnife.findById(getActivity(), R.id.text_home_module_local_resource), new Action1() {
            @Override
            public void call(Object o) {
                ActivityUtils.startActivity(getActivity(), LocalResourceActivity.class);
                AppEventTracker.trackHomeLocalResClick(mContext);
            }
        });

        ClickThrottle.throttleClick(ButterKnife.findById(getActivity(), R.id.llayout_home_module_current_version), new Action1() {
            @Override
            public void call(Object o) {
                new McpeSwitchDialog(getActivity()).show();
            }
        });


        ClickThrottle.throttleClick(mFloatingActionButton, new Action1() {
            @Override
            public void call(Object o) {
                McpeLaunchUtil.launchGame(getActivity());
            }
        });

        // One action is shared by mFloatBtn and mFloatLinear. With no game installed, it shows the
        // download dialog and writes the stored state back unchanged. With a supported game, it
        // flips the stored state, for example from true to false. With an unsupported game, it
        // forces the toggle off and shows a toast.
        Action1 act = new Action1() {
            @Override
            public void call(Object o) {
                boolean defaultState;
                if (McpeLaunchUtil.isVersionSupported()) {
                    defaultState = (Boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", true);
                } else {
                    defaultState = (Boolean) PreferenceUtils.get(getActivity(), "pre_float_enable", false);
                }
                if (!McpeLaunchUtil.hasGamePackage()) {
                    //没有安装游戏，弹出下载游戏的提示框
                    McpeLaunchUtil.showDownloadGameDialog(getActivity());
                    setFloatState(defaultState);
                } else {
                    if (McpeLaunchUtil.isVersionSupported()) {
                        setFloatState(!defaultState);
                    } else {
                        setFloatState(false);
                        ToastUtils.show(getActivity(), ResourceUtils.getString(R.string.not_game_support));
                    }
                }
            }
        };
        ClickThrottle.throttleClick(mFloatBtn, act);
        ClickThrottle.throttleClick(mFloatLinear, act);

    }

    /**
     * Keeps the switch and the "pre_float_enable" preference in step. It is the only place in this
     * class that writes that preference.
     */
    private void setFloatState(boolean isChecked) {
        switchStatus.setChecked(isChecked);
        PreferenceUtils.put(getActivity(), "pre_float_enable", isChecked);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {

        return R.layout.mc4399_fragment_home;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initRxBus() {
        // Unlike the favorites fragment, this override does not call super.initRxBus, so the two
        // subscriptions below are the only ones it adds.
        rxSubscription.add(RxBus.getInstance().subscribeAction(GameVersionChangeEvent.class, new Action1<GameVersionChangeEvent>() {
            @Override
            public void call(GameVersionChangeEvent event) {
                updateGameVersionStatus();
                updateEnableFloatStatus();
            }
        }));

        rxSubscription.add(RxBus.getInstance().subscribeAction(CodeEvent.class, new Action1<CodeEvent>() {
            @Override
            public void call(CodeEvent codeEvent) {
                // Codes 100 and 200 both replay the pending action; every other code is ignored.
                switch (codeEvent.code) {
                    case 100:
                    case 200:
                        tryForwardActivity();
                        break;
                    default:
                        break;
                }
            }
        }));
    }


    @Override
    public void showBanner(List<BannerEntity> data) {
        BaseSliderView sliderView;
        final List<BaseSliderView> sliderViews = new ArrayList<>();
        // A null or empty list yields one default slide with a null bundle. Clicking that slide
        // does nothing, because onSliderClick checks for a bundle first.
        if (data == null || data.isEmpty()) {//没获取到，显示默认banner
            sliderView = getSliderView(null);
            sliderViews.add(sliderView.setImageResId(R.drawable.icon_default_mc_banner));
        } else {//显示获取到的banner
            for (BannerEntity entity : data) {
                Bundle b = new Bundle();
                // Each banner entity is stored under "extra_banner", the same key onSliderClick
                // reads it back from.
                b.putSerializable("extra_banner", entity);
                sliderView = getSliderView(b);
                sliderViews.add(sliderView.setUrl(entity.getIcon()));
            }
        }

        mSliderLayout.setDataSource(sliderViews);
        // Autoplay is restarted after the data source is replaced, so new banners cycle straight
        // away.
        mSliderLayout.startAutoPlay();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private BaseSliderView getSliderView(Bundle b) {
        return new SliderDetailView(mContext)
                .setErrorResId(R.drawable.bg_default_banner)
                .setPlaceholderResId(R.drawable.bg_default_banner)
                .setBundle(b)
                .setOnSliderClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "---onPause---");
        mSliderLayout.pauseAutoPlay();
    }

    @Override
    public void onSliderClick(Bundle b) {
        if (b != null) {
            BannerEntity entity = (BannerEntity) b.getSerializable("extra_banner");
            int linkType = entity != null ? entity.getLinkType() : 0;
            AppEventTracker.trackBannerClick(getActivity(), String.valueOf(linkType), entity.getTitle());
            AppNavigator.openHomeLink(getActivity(), HomeLinkItem.fromBanner(entity));
        }

    }


    /*
     * -------------------------------------
     * |            登录跳转                |
     * -------------------------------------
     */
    /**
     * 尝试转发之前的事件
     */
    private void tryForwardActivity() {
        // The pending action is consumed once: it is cleared after the check whether or not it
        // matched the sign-in value.
        if (needLoginItemClick != null) {
            if (needLoginItemClick.equals(NEED_LOGINI_TEMN_SIGNIN)) {
                AppNavigator.openPersonSignin(getActivity());
            }

            needLoginItemClick = null;
        }
    }

    private String needLoginItemClick = null;

    @Override
    public void onGameBox(GameBoxAdListEntity adList) {
        // Skips null items, items without a link and disabled items. Type "1" binds to
        // gameBoxLayout and type "2" to chineseGameLayout, and a later item of the same type
        // replaces the earlier binder. Middle dividers are turned on as soon as any ad binds.
        if (adList != null && adList.getList() != null) {
            if (adList.getList().size() != 0) {
                for (GameBoxAdItemEntity item : adList.getList()) {
                    if (item == null || item.getLink() == null || !item.isEnabled()) {
                        continue;
                    }
                    if (item.getType().equals("1")) {
                        gameBoxAd = new GameItemBinder(getActivity(), gameBoxLayout, item);
                        mOptionsLinear.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//给两个游戏中间添加分割线
                    } else if (item.getType().equals("2")) {
                        chineseGameAd = new GameItemHolder(getActivity(), chineseGameLayout, item);
                        mOptionsLinear.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);//给两个游戏中间添加分割线
                    }
                }
            }
        }
    }

    /**
     * Returns the bound map tile view, which the view binder sets to null on unbind.
     */
    public TextView getmMapText() {
        return mMapText;
    }
}
