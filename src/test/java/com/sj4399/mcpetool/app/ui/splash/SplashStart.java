package com.sj4399.mcpetool.app.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Goes through the splash as a user does: launches the manifest's launcher activity, answers the
 * consent dialog with its own buttons, lets the host grant the permissions the app asks for, and
 * leaves the guide by its skip button. Used by the start test and by the start program.
 */
public final class SplashStart {

    private SplashStart() {
    }

    public static SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /** Taps a button of the dialog on top. */
    public static void tap(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(buttonId).performClick();
    }

    /** Agrees, grants what the app requests, skips the guide; returns the HomeActivity started. */
    public static HomeActivity agreeAndEnter(SplashActivity splash) {
        tap(R.id.btn_p);
        tap(R.id.ok);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        splash.findViewById(R.id.btn_splash_home_pass).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    public static String describe(Activity activity) {
        return activity.getClass().getName() + " \"" + activity.getTitle() + "\"";
    }
}
