/*
 * Runs the home screen: a three-page pager (game, news, video) under a tab strip, a sliding menu,
 * a top bar with search and a popup of map actions, and an error tip that follows connectivity
 * broadcasts. onCreate builds the views first, then the sliding menu, then the network receiver,
 * so the callbacks find their views already assigned; onDestroy unregisters the receiver. An
 * activity result with request code 2 carries a file_path extra that is validated and imported
 * into the external storage worlds folder. A back press with no menu open starts a two-second
 * window in which a second press exits the app.
 */
package com.sj4399.mcpetool;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.sj4399.mcpetool.Activity.DeleteListener;
import com.sj4399.mcpetool.Activity.ImportListener;
import com.sj4399.mcpetool.Activity.OutportListener;
import com.sj4399.mcpetool.Activity.PopupTouchInterceptor;
import com.sj4399.mcpetool.Activity.news.NewsFragment;
import com.sj4399.mcpetool.Activity.video.VideoFragment;
import com.sj4399.mcpetool.Adapter.TabPagerAdapter;
import com.sj4399.mcpetool.Fragment.MainGameFragment;
import com.sj4399.mcpetool.Fragment.SlidingmenuFragment;
import com.sj4399.mcpetool.Util.DensityUtil;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.mcpetool.Util.NetworkUtils;
import com.sj4399.mcpetool.Util.ToastUtil;
import com.sj4399.mcpetool.broadcast.NetBroadcastReceiver;
import com.sj4399.mcpetool.sdkext.update.UpdatePluginMgr;
import com.sj4399.mcpetool.uikit.PagerSlidingTabStrip;
import com.sj4399.mcpetool.update.helper.UpdateHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;

import com.sj4399.mcpetool.McpeApplication;

/**
 * 主页面Activity (侧滑Menu)
 */
public class MainActivity extends FragmentActivity implements NetBroadcastReceiver.NetworkStatusListener {

    static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Time of the last back press that showed the exit toast. Zero means none yet, so the first
     * press is always more than two seconds past it.
     */
    private long lastBackPressTime = 0;

    /**
     * Assigned in initSlidingMenu. setFeedbackVisible dereferences it, so that method needs
     * onCreate to have finished.
     */
    SlidingmenuFragment mainMenuController;
    private FrameLayout topMenuView;
    private FrameLayout searchView;
    private NetBroadcastReceiver netReceiver;
    private LinearLayout errorTipLayout;
    private ImageView feedbackButton;
    protected SlidingMenu slidingMenu;
    private FrameLayout topHeadContainer;
    private PagerSlidingTabStrip tabStrip;
    private DisplayMetrics displayMetrics;
    private ViewPager viewPager;
    private Button startGameButton;

    /**
     * Static, so it belongs to the process rather than to one activity: the silent update runs on
     * the first onCreate only, and recreated activities skip it until the process restarts.
     */
    private static boolean sFirstLaunch = true;

    private void initFeedback() {
        FeedbackAgent mFeedBackAgent = new FeedbackAgent(this);
        // The sync result goes to FeedbackSyncCallback, which is given this activity.
        mFeedBackAgent.getDefaultConversation().sync(new FeedbackSyncCallback(this));
        DensityUtil.checkOnLaunch(this);
    }

    /**
     * 更新反馈提示图标的显示
     */
    final void updateFeedbackVisibility() {
        // Needs feedbackButton, so it can only run after initViews has looked it up. GONE also
        // removes the icon from layout, not just from sight.
        if (NetworkUtils.hasNewReply()) {
            feedbackButton.setVisibility(View.VISIBLE);
        } else {
            feedbackButton.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        topMenuView = (FrameLayout) findViewById(R.id.top_menu);
        searchView = (FrameLayout) findViewById(R.id.fl_main_top_search);
        errorTipLayout = (LinearLayout) findViewById(R.id.ll_tip_error_layout);
        feedbackButton = (ImageView) findViewById(R.id.img_main_replyfb);
        // The top menu and the head container share one listener type, so a tap on either does the
        // same thing.
        topMenuView.setOnClickListener(new HomeBarClickListener(this));
        searchView.setOnClickListener(new SearchBarClickListener(this));

        topHeadContainer = (FrameLayout) findViewById(R.id.top_head_container);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.widget_main_tabstrip);

        startGameButton = (Button) findViewById(R.id.startgame);
        // initViewPager calls tabStrip.setViewPager, so tabStrip must be looked up before this
        // call.
        initViewPager();

        topHeadContainer.setOnClickListener(new HomeBarClickListener(this));
        startGameButton.setOnClickListener(new StartGameClickListener(this));

        // Appending an empty string turns the state into a String for the logger.
        Logger.debug(TAG, NetworkUtils.getState() + "");
        updateFeedbackVisibility();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewpager_main);
        displayMetrics = getResources().getDisplayMetrics();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        MainGameFragment mainGameFragment = new MainGameFragment();
        NewsFragment newsFragment = new NewsFragment();
        VideoFragment videoFragment = new VideoFragment();
        fragments.add(mainGameFragment);
        fragments.add(newsFragment);
        fragments.add(videoFragment);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, 0);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, 3, so every page stays within range of any other and
        // none is destroyed when tabs change.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // The strip is bound to the pager before initTabStrip styles it. initTabStrip reads
        // displayMetrics, which this method sets.
        tabStrip.setViewPager(viewPager);
        initTabStrip();
    }

    private void initTabStrip() {
        tabStrip.setShouldExpand(true);
        tabStrip.setDividerColor(0);
        // Sizes are converted to pixels and truncated by the cast. At density 2.0, 1dp gives 2px
        // and 2dp gives 4px; at a scaled density of 2.0, 17sp gives 34px.
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
        tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics));
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, displayMetrics));
        tabStrip.setIndicatorColor(Color.WHITE);
        tabStrip.setSelectedTextColor(Color.WHITE);
        tabStrip.setTextColor(Color.WHITE);
        tabStrip.setTabBackground(0);
    }


    protected void registerNetReceiver() {
        // The listener is added before the receiver is registered, so any broadcast handled after
        // registration can already reach onNetworkStatusChanged.
        netReceiver.addListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);
    }

    public void setFeedbackVisible(boolean visible) {
        // The menu's feedback marker and the top-bar icon are set together from one flag.
        mainMenuController.setFeedbackVisible(visible);
        feedbackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void unregisterNetReceiver() {
        // Mirrors registerNetReceiver. It is called once, in onDestroy, matching the single
        // registration in onCreate.
        netReceiver.removeListener(this);
        unregisterReceiver(netReceiver);
    }

    public void showErrorTip() {
        // errorTipLayout stays null until initViews runs. A network callback that comes earlier,
        // or a layout without the view, makes this do nothing.
        if (errorTipLayout != null) {
            // The close listener is set again on each show, because the button is looked up each
            // time.
            ImageButton closeButton = (ImageButton) findViewById(R.id.imgbtn_tip_close);
            closeButton.setOnClickListener(new ErrorCloseClickListener(this));
            errorTipLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorTip() {
        if (errorTipLayout != null) {
            errorTipLayout.setVisibility(View.GONE);
        }
    }

    protected void initSlidingMenu() {
        mainMenuController = new SlidingmenuFragment(this);
        // slidingMenu is read in onKeyDown, so back presses need this to have run.
        slidingMenu = mainMenuController.iniSlidingMenu();
        mainMenuController.setMenuListener(new DrawerStateListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String str = data.getStringExtra("file_path");
                Log.i("filepath", str);
                try {
                    // Only paths that pass isValidMap are copied. Any exception from validating or
                    // importing is logged and shown as a generic failure toast, so the activity
                    // keeps running.
                    if (DensityUtil.isValidMap(str)) {
                        DensityUtil.importMap(str, "/" + Environment.getExternalStorageDirectory()
                                + "/games/com.mojang/minecraftWorlds/");

                        Toast toast = Toast.makeText(MainActivity.this,
                                "地图导入成功", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {
                        ToastUtil.show("地图导入失败,格式不正确");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "import map failed", e);
                    ToastUtil.show("地图导入失败");
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Push is started and enabled before the registration id is read and logged.
        PushAgent.getInstance(this).onAppStart();
        PushAgent.getInstance(this).enable();
        String device_token = UmengRegistrar.getRegistrationId(this);
        Log.i(TAG, "device_token=" + device_token);
        initFeedback();
        initViews();
        initSlidingMenu();
        netReceiver = new NetBroadcastReceiver();
        // The receiver is created just before registration, and registration happens after all
        // views exist, because the callback shows or hides errorTipLayout.
        registerNetReceiver();

        //更新
        UpdatePluginMgr.getInstance().init(this);
        // init runs on every creation, but the silent update runs only on the first creation in
        // this process.
        if (sFirstLaunch) {
            UpdatePluginMgr.getInstance().doSilenceUpdate();
            sFirstLaunch = false;
        }

    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no broadcast reaches this activity while it is
        // being torn down.
        unregisterNetReceiver();
        super.onDestroy();
        Log.i("mainactivity", "ondestory");
        // If UpdateHelper reports no completed check, its flag is cleared to false before the
        // activity goes away.
        if (UpdateHelper.getInstance(this).isUpdateChecked() == false) {
            UpdateHelper.getInstance(this).setUpdateFlag(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starts true, so MENU and BACK are reported as consumed; any other key takes the result
        // of super.onKeyDown.
        boolean back = true;
        Log.i("onkeydown", "yes");
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;

            case KeyEvent.KEYCODE_BACK:
                // If either menu is showing, the press shows the content and does not count toward
                // the double-press exit.
                if (slidingMenu.isMenuShowing() || slidingMenu.isSecondaryMenuShowing()) {
                    slidingMenu.showContent();
                } else {// 两秒内再次按返回键退出程序
                    // Example: with last=0, a press at t=10000 shows the toast and stores 10000. A
                    // press at 11500 (gap 1500) exits; a press at 12500 (gap 2500) shows the toast
                    // again and restarts the window. A gap of exactly 2000 exits.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {// 时间间隔超过2秒，变量重新赋值
                        lastBackPressTime = System.currentTimeMillis();
                        Toast.makeText(MainActivity.this, "再按一次退出", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        McpeApplication.getInstance().exitApp();
                    }
                }
                break;
            default:
                back = super.onKeyDown(keyCode, event);
        }
        return back;
    }


    /**
     * 网络状态改变时回调
     */
    @Override
    public void onNetworkStatusChanged(boolean networkAvailable, int networkType) {
        // Only availability decides; networkType is not read.
        if (networkAvailable) {
            hideErrorTip();
        } else {
            showErrorTip();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so the analytics session covers the time
        // this screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        Log.i("mainresume", "yes");
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);

        // A set running flag is cleared when this screen resumes; either way the result is only
        // logged.
        if (DensityUtil.isRunning(this) == true) {
            DensityUtil.resetRunning(this);
            Log.i("running", "yes");
        } else {
            Log.i("running", "No");
        }

    }

    public void top_menu(View v) {
        View menuView = LayoutInflater.from(this).inflate(
                R.layout.top_menu, null);
        // 创建PopupWindow,指定宽度和高度
        final PopupWindow window = new PopupWindow(menuView,
                DensityUtil.dip2px(this, 160),
                DensityUtil.dip2px(this, 191), true);

        // 设置可触摸
        window.setTouchable(true);
        // 重设外部触摸的background
        window.setBackgroundDrawable(new BitmapDrawable());
        // 设置触摸拦截
        window.setTouchInterceptor(new PopupTouchInterceptor(this));
        // 获取控件在屏幕上的位置坐标
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // 在控件位置显示PopupWindow
        window.getWidth();
        // The x position puts the popup's right edge 100dp past the view's left edge. Example:
        // view at x=900px, density 2, width 320px, 100dp=200px gives 900-320+200=780px. The y
        // position is the view's top.
        window.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-window.getWidth()+
                DensityUtil.dip2px(MainActivity.this, 100), location[1]);
        //删除地图按钮
        Button mapdelete=(Button) menuView.findViewById(R.id.map_delete);
        Button mapimport=(Button) menuView.findViewById(R.id.map_import);
        Button mapoutport=(Button) menuView.findViewById(R.id.map_outport);
        // Each listener receives this activity and the popup window it was opened from.
        mapdelete.setOnClickListener(new DeleteListener(this,window));
        mapimport.setOnClickListener(new ImportListener(this, window));
        mapoutport.setOnClickListener(new OutportListener(this, window));
    }

}
