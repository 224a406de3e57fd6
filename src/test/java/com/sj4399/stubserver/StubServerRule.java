package com.sj4399.stubserver;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts a fresh stub server (seeded from stubs/data) on a free 127.0.0.1 port before each test
 * and points the app at it through the system property mcpetool.server; stops it and restores the
 * property after. Use as {@code @Rule public StubServerRule stub = new StubServerRule();}.
 * <p>
 * The activities a test started are destroyed after it, as the system would close them: the app's
 * event bus is static, and a screen left alive would go on answering the next tests' events.
 */
public class StubServerRule extends ExternalResource {

    public static final String SERVER_PROPERTY = "mcpetool.server";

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
    }

    @Override
    protected void after() {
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
