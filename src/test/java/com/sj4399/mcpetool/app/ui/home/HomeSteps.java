package com.sj4399.mcpetool.app.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;
import com.sj4399.stubserver.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the home part's tests: reach home from the launcher, wait for the stub server's
 * answers on the main looper, and follow the screen an activity (or the app) started.
 */
public final class HomeSteps {

    private HomeSteps() {
    }

    /** From the launcher through the splash to home, with home's first requests answered. */
    public static HomeActivity enterHome() throws Exception {
        HomeActivity home = SplashStart.agreeAndEnter(SplashStart.launch());
        idle();
        return home;
    }

    /** Lets background answers reach the main thread. */
    public static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        StubServerRule.quiet();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    /** The next activity that the activity started (permission requests left aside). */
    public static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("nothing started", next);
        return next;
    }

    /** The next activity that was started with the application's context. */
    public static Intent startedByApp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the activity started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        Intent next = started(from);
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + screen.getName());
        }
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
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
