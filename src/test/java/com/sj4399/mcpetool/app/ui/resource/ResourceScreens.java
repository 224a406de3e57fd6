package com.sj4399.mcpetool.app.ui.resource;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.splash.SplashStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the resource screens as a user does: installs the game on the device, goes from the
 * start to home, opens the activity a tap started, waits for the stub server's answers, finds
 * rows and views by their text.
 */
public final class ResourceScreens {

    private ResourceScreens() {
    }

    /**
     * Puts a game package on the device, with the folders the game keeps on external storage, as
     * the host has them, and lets the app record it as it does at its start.
     */
    public static void installGame(String packageName, String versionName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = versionName;
        info.versionCode = versionCode;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        for (String dir : new String[]{McpePaths.minecraftPeDir, McpePaths.resourcePacksDir, McpePaths.worldsDir}) {
            new java.io.File(dir).mkdirs();
        }
        McpePackageUtil.init(RuntimeEnvironment.getApplication());
    }

    /** From the launcher through the splash to home. */
    public static HomeActivity home() throws Exception {
        HomeActivity home = SplashStart.agreeAndEnter(SplashStart.launch());
        waitFor(null);
        return home;
    }

    /** Taps the view with this id and shows the activity that the tap started. */
    public static <T extends Activity> T open(Activity from, int viewId, Class<T> expected) throws Exception {
        from.findViewById(viewId).performClick();
        return next(from, expected);
    }

    /** Builds and shows the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(expected.getName()));
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        waitFor(null);
        return activity;
    }

    /** Runs the main looper until the condition holds (or, with none, for a while); fails after 5 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition == null ? i == 10 : condition.call()) {
                return;
            }
        }
        assertTrue("timed out", condition == null);
    }

    /** The first view under root, depth first, that shows this text. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list that holds a view with this text, scrolled into view. */
    public static View row(RecyclerView list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            for (int c = 0; c < list.getChildCount(); c++) {
                if (withText(list.getChildAt(c), text) != null) {
                    return list.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls to the end of the list, which asks for the next page. */
    public static void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 100);
        waitFor(null);
    }

    /** Taps a throttled button again, after the second in which it ignores taps. */
    public static void tapAgain(View button) throws Exception {
        Thread.sleep(1000);
        button.performClick();
        waitFor(null);
    }

    public static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }
}
