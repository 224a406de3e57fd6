package com.sj4399.mcpetool.app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the home part's tests: reach home from the launcher, tap, find the drawer's items, and
 * follow the screen the app started.
 */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** From the launcher through the splash to home, with home's first requests answered. */
    public static HomeActivity enterHome() {
        HomeActivity home = SplashStart.agreeAndEnter(SplashStart.launch());
        MapScreens.settle();
        return home;
    }

    /** The next activity that was started with the application's context. */
    public static Intent startedByApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets animations run to their end, drawing the screen as the system would. */
    public static void settle(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Taps a view again once its one-second guard against double taps (ClickThrottle) is over. */
    public static void tapAgain(View view) throws Exception {
        Thread.sleep(1000);
        tap(view);
    }

    /** The name of the drawer's item of this name, or null. */
    public static TextView menuItem(HomeActivity home, String name) {
        ViewGroup menu = (ViewGroup) home.findViewById(R.id.llayout_nav_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView text = (TextView) menu.getChildAt(i).findViewById(R.id.text_nav_menu_name);
            if (text != null && name.equals(text.getText().toString())) {
                return text;
            }
        }
        return null;
    }

    /** The clickable text view under root that shows this text, or null. */
    public static TextView button(View root, String text) {
        if (root instanceof TextView && root.isClickable() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
