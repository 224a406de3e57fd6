/*
 * Runs the app's launch screen and decides when and how to move on to HomeActivity.
 * SplashPresenter chooses between two paths. showGuildPage shows paged first-install guide images
 * with skip and enter buttons. showSplash waits two seconds and then either shows a cached ad
 * image with a countdown or goes home at once. Both paths first pass through inject, which gates
 * on the privacy-policy agreement and on the storage and phone-state permissions using PolicyUtil
 * dialogs and AuthCompat, while getSplashInfo records server status flags and keeps the ad entity
 * only when its image file already exists locally.
 */
package com.sj4399.mcpetool.app.ui.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.DateUtils;
import com.sj4399.comm.library.utils.FileNameUtils;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.permission.AuthCompat;
import com.sj4399.mcpetool.app.permission.PolicyUtil;
import com.sj4399.mcpetool.app.ui.adapter.SplashPagerAdapter;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.ISplashPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.SplashPresenter;
import com.sj4399.mcpetool.app.vp.view.ISplashView;
import com.sj4399.mcpetool.common.AppDirectories;
import com.sj4399.mcpetool.common.McConstants;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.extsdk.AnalyticsManager;
import com.sj4399.mcpetool.libs.widget.slider.indicator.IndicatorHelper;
import com.sj4399.mcpetool.libs.widget.slider.indicator.PagerIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * splash开屏页面
 */
public class SplashActivity extends Activity implements ISplashView {
    @Bind(R.id.splash_view)
    RelativeLayout splashView;
    @Bind(R.id.splash_view_page)
    ViewPager splashViewPage;
    @Bind(R.id.btn_splash_home_pass)
    TextView btnSplashHomePass;
    @Bind(R.id.indicator_splash)
    PagerIndicator indicator;
    private final boolean showPages = true;                // splash 显示引导
    /**
     * Filled only by showGuildPage; while it stays empty the guide pager is not used and the
     * splash path runs instead.
     */
    private List<Integer> imgResourceIds = new ArrayList<>();   // 首次安装应用引导images id
    private ISplashPresenter presenter;
    /**
     * Set by showAds and read two seconds after showSplash starts, so an entity set after that
     * moment is not displayed.
     */
    private SplashEntity splashEntity;//splash 内容
    private Handler mHandler = new Handler();
    private TextView toHome;
    private AuthCompat mAuthCompat;
    /**
     * Created only when an ad image is shown, hence the null check in onDestroy.
     */
    private PassCountDown mCountDown;

    private static final int SPLASH_DISPLAY_LENGHT = 2000; // 延迟2秒
    private static final int TIMER_INTERVAL = 1000;
    private static final String TAG = "SplashActivity";

    {
        // These are the permissions AuthCompat requests and checks; building them in an
        // initializer means mAuthCompat exists before onCreate runs.
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        mAuthCompat = AuthCompat.of(permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams;
            winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        setContentView(R.layout.mc4399_activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        presenter = new SplashPresenter(this, this);
        presenter.initSplash(true);
        initPreference();
    }

    private void initPreference() {
        // Each of these keys is written only when absent, so the install time and the notify flags
        // keep the values set on earlier launches.
        if (!PreferenceUtils.contains(this, "pref_install_time")) {
            String currentTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
            //第一次安装
            PreferenceUtils.put(this, "pref_install_time", currentTime);
        }

        if (!PreferenceUtils.contains(this, "pref_isnotify_sign")) {
            PreferenceUtils.put(this, "pref_isnotify_sign", true);
        }
        if (!PreferenceUtils.contains(this, "pref_update_exchange_center_notify")) {
            //启动软件，默认为提醒用户
            PreferenceUtils.put(this, "pref_update_exchange_center_notify", true);
        }
        if (!PreferenceUtils.contains(this, "pref_update_offer_notify")) {
            //启动软件，默认为提醒用户
            PreferenceUtils.put(this, "pref_update_offer_notify", true);
        }

        //重置开/停服状态 & 启动游戏状态
        PreferenceUtils.put(this, "pre_game_suspensionStatus", false);
        // Both status flags are reset to false on every launch; getSplashInfo overwrites them once
        // server info arrives.
        PreferenceUtils.put(this, McConstants.PrefKeys.START_GAME_STATUS, false);
    }

    private void inject(final Runnable runnable) {
        // The listener built from runnable and requestPermission is set before any branch below
        // can call mAuthCompat.request, so a request made from either dialog reports back to them.
        mAuthCompat.setListener(AuthCompat.fromRunnables(runnable, () -> requestPermission()));

        SharedPreferences preferences = this.getPreferences(Context.MODE_PRIVATE);
        // lastVC is the version code saved by intentToHome on a previous launch; 0 means none was
        // saved, as on a fresh install.
        int lastVC = (Integer) PreferenceUtils.get(this, "pre_splash_version_code", 0);

        //老版本升级（上次版本号大于 0 且小于 2440004）
        boolean upgrade = (lastVC < 2440004) && (lastVC > 0);

        //老版本升级用户直接标为已同意
        if (upgrade) {
            preferences.edit().putBoolean("pref_agree_policy", true).apply();
        }

        // Example: lastVC 0 gives upgrade false, so the agreement dialog shows unless the flag is
        // stored. lastVC 2000000 gives upgrade true, so the flag is written and only the
        // permission check remains. lastVC 2440004 or above needs the stored flag.
        if (upgrade || preferences.getBoolean("pref_agree_policy", false)) {
            /**
             * 若已同意，检查权限后进入主页逻辑
             */

            if (!PolicyUtil.hasAllPermissions(this)) {
                // With permissions missing, the runnable is not run here; it depends on the
                // outcome of the AuthCompat request made from the dialog.
                PolicyUtil.showPermissionNeeded(this, dialog -> {
                    dialog.dismiss();
                    mAuthCompat.request(this);
                });
            } else {
                runnable.run();
            }
        } else {
            /**
             *  若未同意，并且从未同意过
             */
            PolicyUtil.showAgreement(this, dialog -> {
                // Agreeing stores the flag first, so later launches skip this dialog even if
                // permissions are still refused.
                preferences.edit().putBoolean("pref_agree_policy", true).apply();
                dialog.dismiss();
                if (PolicyUtil.hasAllPermissions(this)) {
                    runnable.run();
                } else {
                    PolicyUtil.showPermissionNeeded(this, d -> {
                        d.dismiss();
                        mAuthCompat.request(this);
                    });
                }
            }, dialog -> {
                // Declining the agreement exits the app without running the runnable.
                PolicyUtil.exitApp();
            });
        }
    }

    private void requestPermission() {
        // Does nothing when the permissions are already held; otherwise the dialog either asks
        // again or kills this process, so the user cannot continue without them.
        if (!mAuthCompat.hasPermissions(this)) {
            PolicyUtil.showSdcardDenied(this, dialog -> {
                mAuthCompat.request(this);
                dialog.dismiss();
            }, dialog -> {
                android.os.Process.killProcess(android.os.Process.myPid());
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards the system result so AuthCompat can invoke the listener set in inject.
        mAuthCompat.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void showGuildPage(int guideType) {
        // Only guideType 0 adds pages; any other value leaves the list empty and falls through to
        // showSplash.
        if (guideType == 0) {
            imgResourceIds.add(R.drawable.bg_splash_newinstalled_page_1);
            imgResourceIds.add(R.drawable.bg_splash_newinstalled_page_2);
            imgResourceIds.add(R.drawable.bg_splash_newinstalled_page_3);
            // toHome is inflated here, before the click handlers below attach to it.
            setupNewlyInstalledViews();
        }

        if (imgResourceIds.isEmpty()) {
            showSplash();
        } else {
            int pageCount = imgResourceIds.size();
            SplashPagerAdapter splashPagerAdapter = new SplashPagerAdapter(this, imgResourceIds);
            splashViewPage.setAdapter(splashPagerAdapter);
            splashViewPage.setOffscreenPageLimit(3);
            btnSplashHomePass.setText(R.string.pass_guide);
            // The skip button and the last-page enter button share one throttled handler that goes
            // straight home.
            Action1<Void> onClick = (v) -> intentToHome();
            //跳过 按钮状态
            ClickThrottle.throttleClick(btnSplashHomePass, onClick);
            // 底进入首页按钮状态
            ClickThrottle.throttleClick(toHome, onClick);

            // The indicator helper shows toHome and hides the skip button when the pager reaches
            // its last page.
            new IndicatorHelper(indicator)
                    .addViewsShowInLastPage(toHome)
                    .addViewsHideInLastPage(btnSplashHomePass)
                    .attachViewPager(splashViewPage);

            if (pageCount == 1 || guideType == 1) {
                indicator.setVisibility(View.GONE);
            }
            // Only the policy and permission gate runs here; the user leaves the guide through the
            // buttons, not through inject.
            inject(() -> { /*nothing to do*/ });
        }
    }


    @Override
    public void showSplash() {
        splashView.setBackgroundResource(R.drawable.splash);
        // The default background appears at once, but the timed flow starts only after inject lets
        // the runnable through.
        inject(this::showSplashInternal);
    }

    private void showSplashInternal() {
        // Kept as one reference so the pass and ad click handlers can cancel the same delayed call
        // they would otherwise race with.
        final Runnable hitRunnable = this::intentToHome;

        Runnable networkImageRunnable = new Runnable() {
            @Override
            public void run() {
                if (splashEntity != null) {
                    // The file name comes from the icon URL and falls back to the title;
                    // getSplashInfo uses the same rule, so both look at the same cached file.
                    String fileName = FileNameUtils.getFileName(splashEntity.getIcon());
                    if (fileName.isEmpty()) {
                        fileName = splashEntity.getTitle();
                    }
                    String path = AppDirectories.StoragePaths.SPLASH_DIR + fileName;
                    File filePath = new File(path);

                    if (filePath.exists()) {
                        Drawable drawable = BitmapDrawable.createFromPath(path);
                        splashView.setBackgroundDrawable(drawable);
                        btnSplashHomePass.setVisibility(View.VISIBLE);

                        //底跳过按钮事件响应处理，增加了点击事件
                        Action1<Void> onClickPass = (v) -> {
                            intentToHome();
                            mHandler.removeCallbacks(hitRunnable);
                        };
                        ClickThrottle.throttleClick(btnSplashHomePass, onClickPass);
                        //添加splash页面点击事件
                        Action1<Void> onClickSplash = (v) -> {
                            // Taps on the ad navigate only when the entity has a link type and a
                            // non-empty link; other taps are ignored and the countdown keeps
                            // running.
                            if (splashEntity.hasLinkType() && !splashEntity.getLink().isEmpty()) {
                                AppEventTracker.trackSplashAdsClick(SplashActivity.this);
                                intentToHome(splashEntity);
                                mHandler.removeCallbacks(hitRunnable);
                            }
                        };

                        //splash页面点击事件，防快速点击
                        ClickThrottle.throttleClick(splashView, onClickSplash);
                        // time is in seconds: for example "3" gives displayLength 3000 ms and a
                        // countdown starting at 3, and home opens after 3000 ms unless a tap comes
                        // first.
                        int time = Integer.parseInt(splashEntity.getTime());

                        int displayLength = time * 1000;
                        mCountDown = new PassCountDown(displayLength, TIMER_INTERVAL, btnSplashHomePass);
                        mCountDown.start();
                        mHandler.postDelayed(hitRunnable, displayLength);
                        // Returning here skips the immediate intentToHome below, which runs when
                        // there is no entity or no cached image.
                        return;
                    }
                }
                intentToHome();
            }
        };
        // Everything above waits SPLASH_DISPLAY_LENGHT, 2000 ms, before checking for an ad.
        mHandler.postDelayed(networkImageRunnable, SPLASH_DISPLAY_LENGHT);
    }

    @Override
    public void getSplashInfo(SplashEntity info) {
        //处理splash信息获取后的放置操作

        //记录插件开/停服状态 & 启动状态
        PreferenceUtils.put(this, "pre_game_suspensionStatus",
                info.isSuspensionStatus().equals("1"));
        // A status string of "1" is stored as true and any other value as false; these replace the
        // false values written in initPreference.
        PreferenceUtils.put(this, McConstants.PrefKeys.START_GAME_STATUS,
                info.isStartGameStatus().equals("1"));

        String fileName = FileNameUtils.getFileName(info.getIcon());
        if (fileName.isEmpty()) {
            fileName = info.getTitle();
        }
        String path = AppDirectories.StoragePaths.SPLASH_DIR + fileName;
        File filePath = new File(path);
        // An ad is offered for this launch only when its image is already on disk; otherwise the
        // entity goes to presenter.syncSplashInfo and splashEntity is not set here.
        if (filePath.exists()) {
            showAds(info);
        } else {
            presenter.syncSplashInfo(info);
        }

    }

    @Override
    public void showAds(SplashEntity apiEntity) {
        splashEntity = apiEntity;
    }

    @Override
    public void intentToHome() {
        intentToHome(null);
    }

    public void intentToHome(SplashEntity apiEntity) {
        Bundle bundle = new Bundle();
        // The entity travels as a serializable extra only when an ad link was tapped; plain
        // navigation sends an empty bundle.
        if (apiEntity != null) {
            bundle.putSerializable("extra_splash_link_entity", apiEntity);
        }

        //更新版本code
        int versionCode = AppInstallChecker.getVersionCode(this);
        // inject reads this saved version code as lastVC on the next launch.
        PreferenceUtils.put(this, "pre_splash_version_code", versionCode);
        Intent mainIntent = new Intent(this, HomeActivity.class);
        mainIntent.putExtras(bundle);

        Intent mainActivityIntent = getIntent();
        if (mainActivityIntent != null) {
            String action = mainActivityIntent.getStringExtra("restart_action");
            // When this activity was started with the restart-game action, HomeActivity gets the
            // same action and its static needRestarted flag is set.
            if ("com.sj4399.mcpetool.mcpesdk.ACTION_RESTART_GAME".equals(action)) {
                HomeActivity.needRestarted = true;
                mainIntent.putExtra("restart_action", "com.sj4399.mcpetool.mcpesdk.ACTION_RESTART_GAME");
            }
        }
        this.startActivity(mainIntent);
        // Finishing removes the splash from the back stack, so Back in HomeActivity does not
        // return here.
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().getAnalytics().onResume(this);
    }

    @Override
    protected void onPause() {
        AnalyticsManager.getInstance().getAnalytics().onPause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //屏蔽Back键
    }

    @Override
    protected void onDestroy() {
        // Dropping all posted runnables and cancelling the countdown keeps a destroyed splash from
        // starting HomeActivity or updating the pass button.
        mHandler.removeCallbacksAndMessages(null);
        if (mCountDown != null) {
            mCountDown.cancel();
        }
        super.onDestroy();
    }

    private void setupNewlyInstalledViews() {
        getLayoutInflater().inflate(R.layout.mc4399_btn_splash_newinstall_tohome, splashView, true);
        toHome = (TextView) findViewById(R.id.btn_splash_toHome);
    }

    private void setupUpgradeViews() {
        getLayoutInflater().inflate(R.layout.mc4399_btn_splash_upgrade_tohome, splashView, true);
        toHome = (TextView) findViewById(R.id.btn_splash_toHome);
    }

    /**
     * Shows the remaining seconds on the pass button while the ad is displayed; it only updates
     * text, since hitRunnable drives the navigation.
     */
    private class PassCountDown extends CountDownTimer {
        private TextView passButton;

        public PassCountDown(long millisInFuture, long countDownInterval, TextView passButton) {
            super(millisInFuture, countDownInterval);
            this.passButton = passButton;
            passButton.setText(ResourceUtils.getString(R.string.pass, millisInFuture / 1000));
        }

        @Override
        public void onFinish() {
            passButton.setText(ResourceUtils.getString(R.string.pass, 1));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Adding one rounds the label up: 2500 ms left shows 3 and 999 ms left shows 1,
            // matching the 1 that onFinish shows.
            long second = (millisUntilFinished / 1000) + 1;
            passButton.setText(ResourceUtils.getString(R.string.pass, second));
        }
    }
}
