/*
 * Home screen that builds a five-page pager kept in step with a radio-button tab bar, puts the
 * navigation fragment into the drawer, and then acts on launch extras. getBundleExtras stores the
 * splash entry, the sign-in flag and the restart request, and handleLaunchExtras consumes them at
 * the end of initViewAndData. RxBus subscriptions update the mine-tab badge and the menu icon's
 * new-item dot, and open the drawer. Back closes an open drawer before the double-back exit
 * handler sees the key.
 */
package com.sj4399.mcpetool.app.ui.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.base.BaseAppCompatActivity;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.comm.library.widgets.XViewPager;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.receivers.McSigninNotifyReceiver;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.ui.moments.MomentsHomeFragment;
import com.sj4399.mcpetool.app.ui.news.NewsHomeFragment;
import com.sj4399.mcpetool.app.ui.person.PersonCenterFragment;
import com.sj4399.mcpetool.app.ui.video.VideoHomeNewFragment;
import com.sj4399.mcpetool.app.util.AppEventTracker;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.DeepLinkHandler;
import com.sj4399.mcpetool.app.util.DoubleBackExitHandler;
import com.sj4399.mcpetool.app.util.McpeLaunchUtil;
import com.sj4399.mcpetool.data.source.entities.HomeLinkItem;
import com.sj4399.mcpetool.data.source.entities.SplashEntity;
import com.sj4399.mcpetool.events.FlagLogEvent;
import com.sj4399.mcpetool.events.HomeLinkEvent;
import com.sj4399.mcpetool.events.RangeHolder;
import com.sj4399.mcpetool.exception.LoginHelper;

import java.util.Calendar;

import rx.functions.Action1;

/**
 * 主页: five tabs (tools home, news, video, moments, mine) over a pager, and the navigation drawer.
 * It opens what the splash ad, a deep link, the sign-in reminder or a game restart asked for, and
 * is left by pressing back twice.
 */
public class HomeActivity extends BaseActivity {

    /** Set by the splash when the app was restarted to go back into the game after a restore. */
    public static boolean needRestarted = false;

    private static final String ACTION_RESTART_GAME = "com.sj4399.mcpetool.mcpesdk.ACTION_RESTART_GAME";
    /** Label of the RangeHolder that carries the unread notice count. */
    private static final String NOTICE_COUNT_LABEL = "000";
    /** Hour of day of the daily sign-in reminder. */
    private static final int SIGNIN_REMIND_HOUR = 19;

    /**
     * These are indexes into TAB_IDS, TAB_TITLES and the adapter's pages. initViewAndData adds the
     * fragments in this order, so all three must stay aligned, or a tab click shows another tab's
     * page or title.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_NEWS = 1;
    private static final int TAB_VIDEO = 2;
    private static final int TAB_MOMENTS = 3;
    private static final int TAB_MINE = 4;
    private static final int[] TAB_IDS = {R.id.rb_home_tab_home, R.id.rb_home_tab_news,
            R.id.rb_home_tab_video, R.id.rb_home_tab_moments, R.id.rb_home_tab_mine};
    private static final int[] TAB_TITLES = {R.string.home_tab_home, R.string.home_tab_news,
            R.string.home_tab_video, R.string.home_tab_moments, R.string.home_tab_mine};

    @Bind(R.id.drawer_home)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.viewpager_home)
    XViewPager mViewPager;
    @Bind(R.id.rg_home_tabs)
    RadioGroup mTabGroup;
    @Bind(R.id.text_home_tab_mine_count)
    TextView mMineCountText;

    private SplashEntity mSplashEntity;
    /**
     * True when the start intent carried EXTRA_NOTIFY_SIGN; handleLaunchExtras then opens sign-in.
     */
    private boolean mNotifySign;
    private DoubleBackExitHandler mExitHandler;
    /**
     * FlagLogEvent sets this, and updateMenuIcon reads it to pick the icon with or without the
     * new-item dot.
     */
    private boolean mShowMenuNewPrompt;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Null when the extra is absent, which handleLaunchExtras checks before opening a link.
        mSplashEntity = (SplashEntity) extras.getSerializable("extra_splash_link_entity");
        mNotifySign = extras.getBoolean("EXTRA_NOTIFY_SIGN", false);
        // Calling equals on the constant tolerates a missing extra, because getString returns null
        // then. needRestarted is static, so it outlives this instance until handleLaunchExtras
        // clears it.
        if (ACTION_RESTART_GAME.equals(extras.getString("restart_action"))) {
            needRestarted = true;
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_home;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * The home toolbar opens the drawer instead of going back.
     */
    @Override
    protected void initActionToolbar() {
        // findById returns null when the layout has no toolbar; initToolBar is then skipped,
        // because it calls into mToolbar.
        mToolbar = ButterKnife.findById(this, R.id.common_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            initToolBar();
        }
    }

    @Override
    protected void initToolBar() {
        setTitle(TAB_TITLES[TAB_HOME]);
        updateMenuIcon();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    private void updateMenuIcon() {
        mToolbar.setNavigationIcon(mShowMenuNewPrompt ? R.drawable.ic_home_menu_new : R.drawable.ic_home_menu);
    }

    @Override
    protected void initViewAndData() {
        // onKeyDown hands every back press that the drawer does not take to this handler.
        mExitHandler = new DoubleBackExitHandler(this);
        mExitHandler.setKillProcessOnExit(true);

        // The fragment is replaced rather than added, so running this again still leaves one
        // NavigationFragment in the drawer frame.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_home_navigation, new NavigationFragment()).commit();

        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(HomeFragment.getInstance(), getString(TAB_TITLES[TAB_HOME]));
        adapter.addFragment(NewsHomeFragment.getInstance(), getString(TAB_TITLES[TAB_NEWS]));
        adapter.addFragment(VideoHomeNewFragment.getInstance(), getString(TAB_TITLES[TAB_VIDEO]));
        adapter.addFragment(MomentsHomeFragment.getInstance(), getString(TAB_TITLES[TAB_MOMENTS]));
        adapter.addFragment(PersonCenterFragment.getInstance(), getString(TAB_TITLES[TAB_MINE]));
        mViewPager.setEnableScroll(false);
        mViewPager.setAdapter(adapter);
        // A limit of 5 pages on each side of any of the five pages covers them all, so no tab's
        // fragment is destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });
        // The two listeners feed each other: a checked button moves the pager, and a page change
        // checks the matching button. The loop finds the tab whose id matches; an id outside
        // TAB_IDS leaves the page unchanged.
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        mViewPager.setCurrentItem(i);
                    }
                }
            }
        });
        // This runs after both listeners are set, so a change of checked button also moves the
        // pager to page 0.
        mTabGroup.check(TAB_IDS[TAB_HOME]);
        // Hides the mine badge until a RangeHolder event brings a count.
        showNoticeCount(0);

        scheduleSigninReminder();
        handleLaunchExtras();
    }

    private void onTabSelected(int position) {
        setTitle(TAB_TITLES[position]);
        mTabGroup.check(TAB_IDS[position]);
        switch (position) {
            case TAB_NEWS:
                AppEventTracker.trackHomeNewsView(this);
                break;
            case TAB_VIDEO:
                AppEventTracker.trackHomeVideoView(this);
                break;
            case TAB_MOMENTS:
                AppEventTracker.trackHomeMomentsView(this);
                break;
            case TAB_MINE:
                AppEventTracker.trackHomeMineView(this);
                break;
            default:
                break;
        }
    }

    /**
     * Runs what the start intent asked for: the splash ad link, the sign-in screen from the
     * reminder, the game after a restore, or a deep link.
     */
    private void handleLaunchExtras() {
        // hasLinkType skips splashes that carry no link. The four steps below are independent, so
        // one launch can trigger several of them, in this order.
        if (mSplashEntity != null && mSplashEntity.hasLinkType()) {
            AppNavigator.openHomeLink(this, HomeLinkItem.fromSplash(mSplashEntity));
        }
        if (mNotifySign) {
            openSignin();
        }
        // The flag is cleared before launching, so this static flag does not start the game again
        // for a later HomeActivity.
        if (needRestarted) {
            needRestarted = false;
            McpeLaunchUtil.launchGame(this);
        }
        DeepLinkHandler.handleDeepLink(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent instead of the one the activity was
        // created with. Only the sign-in flag and the deep link are handled again here; a splash
        // entry or restart action in the new intent is ignored.
        setIntent(intent);
        if (intent.getBooleanExtra("EXTRA_NOTIFY_SIGN", false)) {
            openSignin();
        }
        DeepLinkHandler.handleDeepLink(this);
    }

    private void openSignin() {
        // The sign-in screen opens only from the runnable handed to LoginHelper.requireLogin.
        LoginHelper.requireLogin(this, new Runnable() {
            @Override
            public void run() {
                AppNavigator.openPersonSignin(HomeActivity.this);
            }
        });
    }

    /**
     * While sign-in reminders are on ("pref_isnotify_sign", on by default), McSigninNotifyReceiver
     * is woken once a day; otherwise the alarm is cancelled.
     */
    private void scheduleSigninReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and an explicit intent to the receiver yield the same PendingIntent on
        // every call, so FLAG_UPDATE_CURRENT reuses it and the cancel below removes an alarm set
        // on an earlier launch.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, McSigninNotifyReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        boolean isNotify = (Boolean) PreferenceUtils.get(this, "pref_isnotify_sign", true);
        if (isNotify) {
            // Finds the next 19:00. At 18:10 that is 19:00 today; at 20:30 today's 19:00 has
            // passed, so a day is added and the first alarm is at 19:00 tomorrow.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, SIGNIN_REMIND_HOUR);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            // RTC fires by wall-clock time without waking a sleeping device and then repeats every
            // INTERVAL_DAY; setting it again replaces the earlier alarm for the same
            // PendingIntent.
            alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        } else {
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Badge on the "mine" tab: hidden at 0, "99+" from 100.
     */
    private void showNoticeCount(int count) {
        // Negative counts also hide the badge, and 99 still shows as "99".
        if (count <= 0) {
            mMineCountText.setVisibility(View.GONE);
        } else {
            mMineCountText.setVisibility(View.VISIBLE);
            mMineCountText.setText(count < 100 ? String.valueOf(count) : "99+");
        }
    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // The unread notice count of the home and mine screens.
        addSubscription(RangeHolder.class, new Action1<RangeHolder>() {
            @Override
            public void call(RangeHolder rangeHolder) {
                // RangeHolder events with other labels are ignored; getSum is the number put on
                // the badge.
                if (NOTICE_COUNT_LABEL.equals(rangeHolder.getLabel())) {
                    showNoticeCount(rangeHolder.getSum());
                }
            }
        });
        // The drawer has unseen items: the menu icon gets a dot.
        addSubscription(FlagLogEvent.class, new Action1<FlagLogEvent>() {
            @Override
            public void call(FlagLogEvent event) {
                mShowMenuNewPrompt = event.isEnabled();
                // The flag is kept even without a toolbar, so the icon is right whenever
                // updateMenuIcon next runs.
                if (mToolbar != null) {
                    updateMenuIcon();
                }
            }
        });
        // A home link of type 8 opens the navigation drawer.
        addSubscription(HomeLinkEvent.class, new Action1<HomeLinkEvent>() {
            @Override
            public void call(HomeLinkEvent event) {
                // Every HomeLinkEvent opens the drawer; the event's content is not read here.
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // An open drawer takes the back key first and closes, so closing it never counts toward
        // the double-back exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        // Keys the exit handler does not consume, including keys other than back, go to the normal
        // handling.
        return mExitHandler.handleBackKey(keyCode, event) || super.onKeyDown(keyCode, event);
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
