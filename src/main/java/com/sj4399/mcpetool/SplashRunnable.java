/*
 * Posted to run once, it opens MainActivity from the given screen and then finishes that screen.
 */
package com.sj4399.mcpetool;

import android.app.Activity;
import android.content.Intent;

/**
 * Leaves the start screen for the main screen.
 */
class SplashRunnable implements Runnable {
    private final Activity activity;

    SplashRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start takes the start screen off the back stack.
        activity.finish();
    }
}
