/*
 * Requires two back presses within three seconds to leave an activity. The first press shows a
 * toast and posts a reset on a main-looper handler. The second press removes that reset and either
 * finishes the activity or reports to analytics and exits the whole app, depending on
 * killProcessOnExit. handleBackKey returns true for every back key, so the caller skips default
 * handling, and false for any other key.
 */
package com.sj4399.mcpetool.app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.sj4399.mcpetool.McpeApplication;
import com.sj4399.mcpetool.extsdk.AnalyticsManager;

public class DoubleBackExitHandler {
  private Handler handler;
  private final Activity activity;
  private boolean killProcessOnExit = false;
  private String exitHint = "再按一次退出";

  private boolean backPressed;
  private Toast toast;

  public DoubleBackExitHandler(Activity activity) {
    this.activity = activity;
    handler = new Handler(Looper.getMainLooper());
  }

  public void setKillProcessOnExit(boolean killProcessOnExit) {
    this.killProcessOnExit = killProcessOnExit;
  }

  /**
   * Runs 3000 ms after a first press unless a second press removes it first; it clears the armed
   * state and hides the hint.
   */
  private Runnable resetBackPressRunnable = new Runnable() {
    @Override
    public void run() {
      backPressed = false;
      if (toast != null) toast.cancel();
    }
  };

  public boolean handleBackKey(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (backPressed) {
        handler.removeCallbacks(resetBackPressRunnable);
        if (toast != null) {
          toast.cancel();
        }
        if (killProcessOnExit) {
          //1.退出app之前统计收集数据
          AnalyticsManager.getInstance().getAnalytics().onKillProcess(activity);
          //2.退出app
          McpeApplication.exitApp();
        } else {
          activity.finish();
        }

        return true;
      } else {
        backPressed = true;
        if (toast == null) {
          toast = Toast.makeText(activity, exitHint, Toast.LENGTH_SHORT);
        }
        toast.show();
        handler.postDelayed(resetBackPressRunnable, 3000);

        return true;
      }
    }
    return false;
  }
}
