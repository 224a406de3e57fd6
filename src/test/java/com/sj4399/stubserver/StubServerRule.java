package com.sj4399.stubserver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static com.sj4399.mcpetool.data.service.ApiFactory.SERVER_PROPERTY;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stub server (seeded from stubs/data) on a free 127.0.0.1 port before each test
 * and points the app at it through the system property mcpetool.server; stops it and restores the
 * property after. Use as {@code @Rule public StubServerRule stub = new StubServerRule();}.
 * <p>
 * After a test, its requests are let come back ({@link #quiet()}) while its screens are there to
 * take the answers; then the activities it started are destroyed, as the system would close them
 * (the app's event bus is static, and a screen left alive would go on answering the next tests'
 * events), and whoever is signed in is signed out (LoginSdkManager's user is static too). So no
 * work of a test goes on in the next one.
 */
public class StubServerRule extends ExternalResource {

    /** The app's Rx work (its requests on the io threads) scheduled and not yet done. */
    private static final Set<Action0> WORK = ConcurrentHashMap.newKeySet();

    private Func1<Action0, Action0> previousHook;

    private StubServer server;
    private String previous;
    private final List<Activity> activities = new ArrayList<>();
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }
    };

    @Override
    protected void before() throws Throwable {
        server = new StubServer().start(0);
        previous = System.getProperty(SERVER_PROPERTY);
        System.setProperty(SERVER_PROPERTY, server.url());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(tracker);
        WORK.clear();
        previousHook = RxJavaHooks.getOnScheduleAction();
        RxJavaHooks.setOnScheduleAction(action -> {
            Action0 tracked = new Action0() {
                @Override
                public void call() {
                    try {
                        action.call();
                    } finally {
                        WORK.remove(this);
                    }
                }
            };
            WORK.add(tracked);
            return tracked;
        });
    }

    /**
     * Runs the main looper until the app is quiet: its Rx work done (requests answered on the io
     * threads) and what that posted to the main thread run; at most 10 s.
     */
    public static void quiet() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (WORK.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    protected void after() {
        try {
            quiet();
        } finally {
            close();
        }
    }

    private void close() {
        List<Activity> open = new ArrayList<>(activities);
        Collections.reverse(open);
        for (Activity activity : open) {
            try {
                activity.finish();
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                // A screen that fails to close leaves nothing for the next test to check.
            }
        }
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(tracker);
        LoginSdkManager.getInstance().doLogout();
        RxJavaHooks.setOnScheduleAction(previousHook);
        if (previous == null) {
            System.clearProperty(SERVER_PROPERTY);
        } else {
            System.setProperty(SERVER_PROPERTY, previous);
        }
        server.stop();
    }

    public StubServer server() {
        return server;
    }

    public StubStore store() {
        return server.store();
    }

    /** The server's address, e.g. http://127.0.0.1:41234. */
    public String url() {
        return server.url();
    }
}
