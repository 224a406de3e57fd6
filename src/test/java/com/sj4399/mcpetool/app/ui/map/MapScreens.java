package com.sj4399.mcpetool.app.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sj4399.comm.library.mcpe.McpePackageUtil;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.comm.library.utils.FileNameUtil;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.stubserver.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the map, local resource and world editor screens as a user does: waits for the stub
 * server's answers on the main looper, opens the activity that the app started, finds texts.
 */
public final class MapScreens {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private MapScreens() {
    }

    /**
     * Installs the game in the package manager, as the host has it, and makes it the current game
     * as the version chooser does; empties its worlds folder.
     */
    public static File installGame() {
        return installGame("com.mojang.minecraftpe");
    }

    /** The same for the given game package (the game's own or a channel's). */
    public static File installGame(String packageName) {
        PackageInfo game = new PackageInfo();
        game.packageName = packageName;
        game.versionName = "1.1.0";
        game.versionCode = 871010000;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        McpePackageUtil.setCurrentPackage(game.packageName);
        File worlds = new File(McpePaths.worldsDir);
        FileNameUtil.deleteDirectory(worlds.getPath());
        worlds.mkdirs();
        new File(McpePaths.minecraftPeDir).mkdirs();
        new File(McpePaths.resourcePacksDir).mkdirs();
        return worlds;
    }

    /** The map detail screen of id, from the intent AppNavigator builds, once its detail is shown. */
    public static MapDetailActivity openMapDetail(String id) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openMapDetail(from, id);
        final MapDetailActivity detail = next(from, MapDetailActivity.class);
        until(() -> detail.findViewById(R.id.viewpager_resource_detail) != null
                && ((ViewPager) detail.findViewById(R.id.viewpager_resource_detail)).getAdapter() != null);
        return detail;
    }

    /**
     * Runs the main looper until the condition holds (answers come from the stub server, files
     * from background threads). A condition that throws, as when it reads a file while the app
     * writes it, is tried again.
     */
    public static void until(Callable<Boolean> condition) {
        Exception last = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out", last);
    }

    /** Lets work in flight (a list reloading on a background thread) come back. */
    public static void settle() {
        settle(300);
        StubServerRule.quiet();
    }

    /** Runs the main looper for the given real time (a second passes a button's click throttle). */
    public static void settle(long millis) {
        final long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The activity that the given one started, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent + ", expected " + type.getName());
        }
        return open(type, intent);
    }

    /** The activity of the intent, created and shown. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        CONTROLLERS.put(controller.get(), controller);
        return controller.setup().get();
    }

    /** Brings back an activity that next opened, as when the screen on top of it closes. */
    public static void back(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
    }

    /** Scrolls each list under root by half its height. */
    private static void scroll(View root) {
        if (root instanceof RecyclerView && root.isShown()) {
            root.scrollBy(0, root.getHeight() / 2);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scroll(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    public static View row(Activity activity, final String text) {
        final View root = activity.getWindow().getDecorView();
        until(() -> findText(root, text) != null);
        View view = findText(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for a text to show under the activity's window, scrolling its lists down as a user
     * does, then clicks its row.
     */
    public static void clickText(final Activity activity, final String text) {
        final View root = activity.getWindow().getDecorView();
        until(() -> {
            if (findText(root, text) != null) {
                return true;
            }
            scroll(root);
            return false;
        });
        View view = findText(root, text);
        while (!view.performClick() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
    }
}
