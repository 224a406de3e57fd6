/*
 * Builds and runs the in-game floating menu: a window holding a tab row whose selection swaps one
 * of seven panels into a content area, plus a separate small screenshot button overlaid near the
 * top right of the screen. The constructor inflates the window, builds every panel and the
 * shortcut, then subscribes to game events so the shortcut appears when a game starts and
 * disappears when it leaves. show refreshes the panels and attaches the window; hide, the back
 * button and the back key detach it; destory detaches both windows and ends the subscription.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mojang.minecraftpe.MainActivity;
import com.sj4399.comm.library.mcpe.McVersion;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.mcpesdk.floatview.listener.OnHidedHoverListener;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.GameEvent;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScreenshotHelper;
import com.sj4399.mcpetool.mcpesdk.mcpelauncher.ScriptManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class FloatMainView implements RadioGroup.OnCheckedChangeListener {

    private Context mContext;

    private View view;
    private Button floatBackBtn;
    private LinearLayout floatMainView;
    private RadioGroup floatTabGroup;
    private RadioButton floatAnimalBtn;
    private FloatOptionView floatOptionView;
    private FloatToolsView floatToolsView;
    private FloatAnimalView floatAnimalView;
    private FloatTransView floatTransView;
    private View screenshotView;
    private View mobEffectView;
    private View backupView;
    /**
     * The panel last passed to select; updateVew compares it with backupView to decide whether the
     * backup list must be reloaded.
     */
    private View currentView;
    private WindowManager wm;
    private WindowManager.LayoutParams layoutParams;
    private ImageView screenShot;

    private PackageInfo mMcpeInfo;

    private Subscription mGameEventSubscription;

    /**
     * The context must be an Activity, because initScrShot casts it to read the display metrics.
     * The order matters: initFloatView creates the window and the tab group that initView wires
     * up, and initScrShot builds the shortcut before any game event can ask to show it.
     */
    public FloatMainView(Context context) {
        this.mContext = context;
        // All inflation and resource decoding done by the constructor happens between this true
        // call and the false call at its end.
        MainActivity.setOriginResources(true);
        initFloatView();
        initView();
        initScrShot();
        // Events come from the shared bus and are delivered on the main thread, since adding or
        // removing a window touches views; the subscription is kept so destory can cancel it.
        mGameEventSubscription = RxBus.getInstance()
                .ofType(GameEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GameEvent>() {
                    @Override
                    public void call(GameEvent gameEvent) {
                        System.err.println("FloatScreenshotView.showShortcut"+FloatScreenshotView.showShortcut);
                        // Leaving a game always removes the shortcut, while starting one restores
                        // it only if FloatScreenshotView.showShortcut is set.
                        if (gameEvent == GameEvent.LEAVE_GAME) {
                            setScreenshotShortcutVisible(false);
                        } else if (gameEvent == GameEvent.START_GAME) {
                            setScreenshotShortcutVisible(FloatScreenshotView.showShortcut);
                        }
                    }
                });
        MainActivity.setOriginResources(false);
    }

    private void initFloatView() {
        //悬浮窗父布局
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Inflated with no parent because the window manager becomes its parent in show.
        view = LayoutInflater.from(mContext).inflate(R.layout.script_dialog, null);
        floatMainView = (LinearLayout) view.findViewById(R.id.float_main_view);
        floatTabGroup = (RadioGroup) view.findViewById(R.id.float_tab);
        floatAnimalBtn = (RadioButton) view.findViewById(R.id.float_animal_btn);
        floatBackBtn = (Button) view.findViewById(R.id.float_back_btn);
        // 支持响应返回键
        view.setFocusableInTouchMode(true);
        // No width, height or type is set, so the defaults of WindowManager.LayoutParams apply and
        // the menu fills the screen, centred and full-screen.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;

    }

    private void initView() {
        floatOptionView = new FloatOptionView(mContext, R.layout.float_option);
        floatToolsView = new FloatToolsView(mContext, R.layout.float_tools);
        floatAnimalView = new FloatAnimalView(mContext, R.layout.float_animal);
        floatTransView = new FloatTransView(mContext, R.layout.float_trans);
        mobEffectView = FloatMobEffectView.getView(mContext);
        screenshotView = FloatScreenshotView.getView(mContext);
        backupView =FloatBackupView.getInstance().getView(mContext);
        // The listener is attached before check, so checking the settings tab fires
        // onCheckedChanged and puts the option panel into the content area at startup; with the
        // order swapped the area would stay empty until another tab is picked.
        floatTabGroup.setOnCheckedChangeListener(this);
        floatTabGroup.check(R.id.float_setting_btn);
        floatBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // The screenshot panel drives the shortcut only through these two callbacks, which add or
        // remove its window.
        FloatScreenshotView.setHideShotcutCallback(new Runnable() {
            @Override
            public void run() {
                setScreenshotShortcutVisible(false);
            }
        });
        FloatScreenshotView.setDisplayShotcutCallback(new Runnable() {
            @Override
            public void run() {
                setScreenshotShortcutVisible(true);
            }
        });
        // Key events reach this listener only while the window has focus, which
        // setFocusableInTouchMode in initFloatView allows; back detaches the menu and consumes the
        // event.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hide();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.float_setting_btn) {
            // The hide listener is registered again each time the settings tab is chosen, letting
            // the option panel close the whole menu.
            floatOptionView.setOnHideHoverListener(new OnHidedHoverListener() {
                @Override
                public void onHideHover() {
                    hide();
                }
            });
            select(floatOptionView);
        } else if (checkedId == R.id.float_tools_btn) {
            select(floatToolsView);
        } else if (checkedId == R.id.float_animal_btn) {
            select(floatAnimalView);
        } else if (checkedId == R.id.float_trans_btn) {
            select(floatTransView);
        } else if (checkedId == R.id.float_mobeffect_btn) {
            select(mobEffectView);
        } else if (checkedId == R.id.float_screenshot_btn) {
            select(screenshotView);
        }else if (checkedId == R.id.float_backup_btn){
            select(backupView);
            // The backup list is reloaded on every visit to its tab, so the panel shows current
            // data.
            FloatBackupView.getInstance().updateAllBackup();
        }
    }

    /**
     * Refreshes the option and trans panels, and the backup list if its tab is current, before
     * attaching. An attached window is first removed synchronously, because WindowManager.addView
     * throws for a view that already has a parent, so calling show twice just re-adds it.
     */
    public void show() {
        MainActivity.setOriginResources(true);
        updateVew();
        if (view.getParent() != null) {
            wm.removeViewImmediate(view);
        }
        wm.addView(view, layoutParams);
    }

    /**
     * Does nothing when the window is not attached, so the back button, the back key and destory
     * can all call it in any state.
     */
    public void hide() {
        if (wm != null && null != view && view.getParent() != null) {
            wm.removeView(view);
        }
    }

    /**
     * After this, game events no longer reach this object and both windows are detached.
     */
    public void destory() {
        hide();
        setScreenshotShortcutVisible(false);
        if (mGameEventSubscription != null) {
            mGameEventSubscription.unsubscribe();
        }
    }

    private void updateVew() {
        floatOptionView.updateView();
        floatTransView.updateVew();
        if (currentView == backupView) {
            FloatBackupView.getInstance().updateAllBackup();
        }
    }

    /**
     * The content area holds one panel at a time; each panel is a single view built once in
     * initView and reused on every selection.
     */
    private void select(View v) {
        currentView = v;
        floatMainView.removeAllViews();
        floatMainView.addView(v);
    }

    private void initScrShot() {
        // wm is normally already set by initFloatView; this covers a call made before it.
        if (wm == null) {
            wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenShot = new ImageView(mContext);
        screenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScreenshotHelper.setOnTakeScreenshotListener(FloatPreviewDialog.DEFAULT_LISTENER);
                ScriptManager.takeScreenshot("mcpe");
            }
        });
        screenShotParams = new WindowManager.LayoutParams();
        screenShotParams.alpha = 1.0f;
        screenShotParams.format = 1;
        // Size and position scale from a 1280x720 layout: on a 1920x1080 screen the square is
        // 1920*94/1280 = 141 pixels, x = 1920 - 267 = 1653 and y = 1080*127/720 = 190.
        screenShotParams.width = (int) (dm.widthPixels * 94.0f / 1280.0f);
        screenShotParams.height = screenShotParams.width;
        screenShotParams.gravity = Gravity.TOP | Gravity.LEFT;
        screenShotParams.x = dm.widthPixels - (int) (dm.widthPixels * 178.0f / 1280.0f);
        screenShotParams.y = (int) (dm.heightPixels * 127.0f / 720.0f);
        // The button never takes key focus, and touches outside its square pass on to the windows
        // behind it, so the game stays playable.
        screenShotParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        screenShot.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        screenShot.setBackgroundResource(R.drawable.float_options_shortcut_selector);

        Bitmap shotcutBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_shortcut);
        // The icon is scaled to 70% of the button, e.g. 98x98 inside a 141-pixel square, and
        // CENTER_INSIDE centres it over the selector background.
        Bitmap bitmap = Bitmap.createScaledBitmap(shotcutBitmap, (int) (screenShotParams.width * 0.7), (int) (screenShotParams.height * 0.7), false);
        screenShot.setImageBitmap(bitmap);
    }

    private WindowManager.LayoutParams screenShotParams;

    /**
     * Checking the parent makes both directions idempotent: showing an attached shortcut or hiding
     * a detached one does nothing, so repeated START_GAME or LEAVE_GAME events cause no window
     * error.
     */
    public void setScreenshotShortcutVisible(boolean visible) {
        if (wm != null) {
            ViewParent viewParent = screenShot.getParent();
            if (visible) {
                if (viewParent == null) {
                    wm.addView(screenShot, screenShotParams);
                }
            } else if (viewParent != null) {
                wm.removeView(screenShot);
            }
        }
    }

    /**
     * Without package info the version stays -1, which is below 10100, so the animal tab is shown;
     * otherwise McVersion.getBaseVersion decides, and at 10100 or above the button keeps the
     * visibility set by the layout.
     */
    public void setMcpeInfo(PackageInfo mcpeInfo) {
        this.mMcpeInfo = mcpeInfo;
        int mainVersion = -1;
        Log.e("ContentValues", "initFloatView: mMcpeInfo="+mMcpeInfo );
        if (mMcpeInfo!=null) {
            Log.e("ContentValues", "initFloatView: mMcpeInfo!=null" );
            mainVersion = McVersion.getBaseVersion(mMcpeInfo.versionCode);
        }
        if (mainVersion < 10100) {
            Log.e("ContentValues", "initFloatView: mainVersion="+mainVersion );
            floatAnimalBtn.setVisibility(View.VISIBLE);
        }
    }
}
