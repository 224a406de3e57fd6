package com.sj4399.mcpetool.app.ui.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.stubserver.StubServerRule;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens as a user does: waits for the stub server's answers on the main looper,
 * opens the activity that the app started, finds and taps texts.
 */
public final class MapScreens {

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private MapScreens() {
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
     * Runs the main looper until the condition holds, that is gives a value other than null or
     * false, and returns that value (answers come from the stub server, files from background
     * threads). A condition that throws, as when it reads a file while the app writes it, is tried
     * again.
     */
    public static <T> T until(Callable<T> condition) {
        Exception last = null;
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
            } catch (Exception e) {
                last = e;
            }
            sleep(20);
        }
        throw new AssertionError("timed out", last);
    }

    /**
     * Lets the stub server's answers and work in flight (a list reloading on a background thread)
     * come back: half a second at least, then until the app is quiet.
     */
    public static void settle() {
        settle(500);
        StubServerRule.quiet();
    }

    /**
     * Runs the main looper for the given real time, its clock going on as long (a second passes a
     * button's click throttle; animations such as a tab's scroll come to their end).
     */
    public static void settle(long millis) {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The next activity that the activity started (null when none came within five seconds); the
     * host's permission requests are passed over.
     */
    public static Intent started(Activity from) {
        for (long end = System.currentTimeMillis() + 5000; ; ) {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next == null && System.currentTimeMillis() < end) {
                settle(20);
            } else if (next == null || next.getComponent() != null
                    || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                return next;
            }
        }
    }

    /** The activity that the given one started, created and shown, once its requests came back. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        if (intent == null || intent.getComponent() == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + intent + ", expected " + type.getName());
        }
        T activity = open(type, intent);
        settle();
        return activity;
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

    /** Taps "更多" of the list's section of that title, scrolling down to it. */
    public static void more(Activity activity, String title) {
        final View root = activity.getWindow().getDecorView();
        View header = until(() -> {
            if (findText(root, title) == null) {
                scroll(root);
            }
            return findText(root, title);
        });
        while (findText(header, "更多") == null) {
            header = (View) header.getParent();
        }
        findText(header, "更多").performClick();
    }

    /**
     * Waits for a text to show under the activity's window, scrolling its lists down as a user
     * does, then clicks its row.
     */
    public static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
    }

    /** The same under root (a list, a dialog's view). */
    public static void clickText(final View root, final String text) {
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
