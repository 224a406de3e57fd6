/*
 * Shows the settings screen: a version row, a cache row, a feedback row, an about row and a logout
 * button that appears only while a user is logged in. An update check starts when the screen is
 * built. The ItemPositionEvent subscription in initRxBus sets hasUpdate and mDownloadEvent, and
 * the version row's click handler reads those two fields to choose between the update dialog and a
 * toast. Clearing the cache runs on the io scheduler and refreshes the size text on the main
 * thread. A CodeEvent re-runs the logout button setup.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.utils.AppInstallChecker;
import com.sj4399.comm.library.utils.CacheUtils;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseSwipeBackActivity;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McSettingItem;
import com.sj4399.mcpetool.common.AppDirectories.StoragePaths;
import com.sj4399.mcpetool.core.update.UpdateManager;
import com.sj4399.mcpetool.events.CodeEvent;
import com.sj4399.mcpetool.events.ItemPositionEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseSwipeBackActivity {
    @Bind(R.id.widget_setting_item_version)
    McSettingItem mItemVersion;
    @Bind(R.id.widget_setting_item_cache)
    McSettingItem mItemCache;
    @Bind(R.id.widget_setting_item_feedback)
    McSettingItem mItemFeedback;
    @Bind(R.id.widget_setting_item_about)
    McSettingItem mItemAbout;
    @Bind(R.id.btn_setting_login_exit)
    TextView mBtnLogingExit;
    /**
     * Set to true only by the ItemPositionEvent subscription and never reset here, so once an
     * event arrives the version row offers the update for the rest of this screen's life.
     */
    private boolean hasUpdate=false;
    /**
     * Holds the latest ItemPositionEvent; its item and position are passed to the update dialog.
     * It stays null until the first event.
     */
    public ItemPositionEvent mDownloadEvent;
    /**
     * Row indices passed to AppEventTracker.trackSettingsItemClick so each row's click is logged
     * under its own number.
     */
    public static final int SETTINGS_ITEM_VERSION = 0;
    public static final int SETTINGS_ITEM_CLEAR_CHCHE = 1;
    public static final int SETTINGS_ITEM_FEEDBACK = 2;
    public static final int SETTINGS_ITEM_ABOUT = 3;
    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_settings;
    }

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.action_menu_setting));
    }

    @Override
    protected void initViewAndData() {
        // Starts the update check as soon as the views are ready. The click handler below sees a
        // pending update only after initRxBus receives an ItemPositionEvent.
        UpdateManager.create().checkUpdateAndNotify(this);
        mItemVersion.setmIcon(R.drawable.icon_version);
        // The title is the localized prefix followed by the installed version name, read from this
        // context's package.
        mItemVersion.setmTitle(ResourceUtils.getString(R.string.set_current_version) + AppInstallChecker.getVersionName(this));
        // Puts the check-update text button on the right side of the version row before any update
        // result is known.
        showCheckUpateView();
        mItemVersion.clickSettingItem(new Action1() {
            @Override
            public void call(Object o) {
                Logger.debug("UpdateManager","hasUpdate="+hasUpdate+",mDownloadEvent="+mDownloadEvent);
                AppEventTracker.trackSettingsItemClick(SettingsActivity.this,SETTINGS_ITEM_VERSION);
                // Both conditions must hold: a flag without a stored event cannot fill the dialog,
                // so that case falls through to the up-to-date toast.
                if(hasUpdate && mDownloadEvent!=null){
                    UpdateManager.create().showUpdateDialog(SettingsActivity.this,mDownloadEvent.getItem(),mDownloadEvent.getPosition());
                }else {
                    ToastUtils.show(SettingsActivity.this,"已经是最新版本");
                }
            }
        });
        mItemCache.setmIcon(R.drawable.icon_cache);
        mItemCache.setmTitle(ResourceUtils.getString(R.string.clean_cache));
        // A trailing arrow with 20 px of right padding marks the cache row as tappable.
        ImageView imageView=new ImageView(this);
        imageView.setPadding(0,0,20,0);
        imageView.setImageResource(R.drawable.icon_item_arrow);
        mItemCache.setmRightLayout(imageView);
        // Shows the current cache size when the screen opens. clearCache refreshes it again after
        // a clear.
        setCacheSize();
        mItemCache.clickSettingItem(new Action1() {
            @Override
            public void call(Object o) {
                clearCache();
            }
        });
        mItemFeedback.setmIcon(R.drawable.icon_suggest);
        mItemFeedback.setmTitle(ResourceUtils.getString(R.string.action_menu_feedback));
        mItemFeedback.clickSettingItem(new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openFeedBack(SettingsActivity.this);
                AppEventTracker.trackSettingsItemClick(SettingsActivity.this,SETTINGS_ITEM_FEEDBACK);
            }
        });
        mItemAbout.setmIcon(R.drawable.icon_about);
        mItemAbout.setmTitle(ResourceUtils.getString(R.string.action_menu_about));
        mItemAbout.clickSettingItem(new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openAbout(SettingsActivity.this);
                AppEventTracker.trackSettingsItemClick(SettingsActivity.this,SETTINGS_ITEM_ABOUT);
            }
        });
        // Runs last so the logout button is set up after all rows are configured. initRxBus runs
        // it again on each CodeEvent.
        initLoginOutBtn();
    }

    /**
     * Shows and wires the logout button only when LoginSdkManager returns user info. With no user
     * the visibility is left as it is. Clicks are throttled, and each accepted click opens a
     * cancelable confirmation dialog.
     */
    private void initLoginOutBtn(){
        if(LoginSdkManager.getInstance().getUserInfo()!=null){
            mBtnLogingExit.setVisibility(View.VISIBLE);
            ClickThrottle.throttleClick(mBtnLogingExit, new Action1() {
                @Override
                public void call(Object o) {
                    final  CommonDialog dialog=new CommonDialog(SettingsActivity.this);
                    dialog.setCancelable(true);
                    dialog.setPositiveButton(R.string.file_yes, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs out first, then closes this screen and dismisses the dialog, so
                            // the user leaves settings once they confirm.
                            LoginSdkManager.getInstance().doLogout();
                            finish();
                            dialog.dismiss();
                        }
                    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setMessage("确认退出吗?").show();
                }
            });

        }
    }
    /**
     * Deletes the app cache and the files under StoragePaths.CACHE_DIR on the io scheduler, then
     * emits one null as a done signal. That signal arrives on the main thread, where the size text
     * is refreshed, a success toast is shown and the click is tracked. If the work throws, onNext
     * is not reached, so none of those three steps happen.
     */
    private void clearCache() {
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                CacheUtils.clearCache(SettingsActivity.this);
                FileNameUtil.deleteFiles(StoragePaths.CACHE_DIR);
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Void aVoid) {
                setCacheSize();
                ToastUtils.show(SettingsActivity.this, R.string.clean_cache_success);
                AppEventTracker.trackSettingsItemClick(SettingsActivity.this,SETTINGS_ITEM_CLEAR_CHCHE);
            }
        });
    }

    /**
     * Builds a 76 by 28 dp white, centered, 15 sp text on a red rectangle background and sets it
     * as the version row's right view. It runs on init and again for each ItemPositionEvent.
     */
    private void showCheckUpateView() {
        TextView tv_version_update = new TextView(this);
        tv_version_update.setLayoutParams(new ViewGroup.LayoutParams(DensityUtils.dp2px(this, 76f), DensityUtils.dp2px(this, 28f)));
        tv_version_update.setText(ResourceUtils.getString(R.string.check_update));
        tv_version_update.setTextSize(15f);
        tv_version_update.setTextColor(Color.WHITE);
        tv_version_update.setGravity(Gravity.CENTER);
        tv_version_update.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.bg_btn_rect_red));
        mItemVersion.setmRightLayout(tv_version_update);
    }

    /**
     * Measures only getCacheDir(), not StoragePaths.CACHE_DIR. A failure while sizing is printed
     * and the gray text is left unchanged.
     */
    private void setCacheSize() {
        try {
            mItemCache.setmGrayText(CacheUtils.getFolderSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        // An update result flips the version row into update mode: the right view is rebuilt and
        // the event is kept for the dialog.
        addSubscription(ItemPositionEvent.class, new Action1<ItemPositionEvent>() {
            @Override
            public void call(ItemPositionEvent itemPositionEvent) {
                showCheckUpateView();
                hasUpdate=true;
                mDownloadEvent=itemPositionEvent;
            }
        });
        addSubscription(CodeEvent.class, new Action1<CodeEvent>() {
            @Override
            public void call(CodeEvent event) {
                initLoginOutBtn();
            }
        });
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

}
