package com.sj4399.mcpetool.app.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the account tests: the "mine" tab from the start, the screen that it started.
 */
public final class MineTab {

    private MineTab() {
    }

    /** Starts the app, reaches home and taps the "mine" tab. */
    public static HomeActivity open() {
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.rb_home_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MapScreens.settle();
        return home;
    }

    /** Short class name of the next activity the activity started (null when none), after waiting. */
    public static String started(Activity from) {
        Intent next = MapScreens.started(from);
        return next == null ? null : next.getComponent().getShortClassName();
    }
}
