package com.sj4399.mcpetool.app.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the account tests: the "mine" tab from the start, rows of its lists by their text,
 * waiting for the stub server.
 */
public final class MineTab {

    private MineTab() {
    }

    /** Starts the app, reaches home and taps the "mine" tab. */
    public static HomeActivity open() {
        HomeActivity home = SplashStart.agreeAndEnter(SplashStart.launch());
        home.findViewById(R.id.rb_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        return home;
    }

    /** Lets the stub server's answers come back (half a second at least). */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            SignIn.idle();
        }
        StubServerRule.quiet();
    }

    /** The row of the list (or any view under it) holding a text view with this text. */
    public static View row(View parent, String text) {
        if (parent instanceof TextView && text.contentEquals(((TextView) parent).getText())) {
            return parent;
        }
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) {
                    return parent.hasOnClickListeners() ? parent : found;
                }
            }
        }
        return null;
    }

    /**
     * Short class name of the next activity the activity started (null when none), after waiting;
     * the host's permission requests are passed over.
     */
    public static String started(Activity from) {
        Intent next = next(from);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** The next activity's intent that the activity started (null when none), after waiting. */
    public static Intent next(Activity from) {
        Intent next = null;
        for (int i = 0; i < 250 && (next == null || next.getComponent() == null); i++) {
            next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                SignIn.idle();
            }
        }
        return next == null || next.getComponent() == null ? null : next;
    }
}
