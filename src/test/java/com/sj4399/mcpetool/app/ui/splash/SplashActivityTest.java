/*
 * Tests both answers to the splash screen's consent dialog, using SplashStart to launch the
 * launcher activity and tap the dialog's buttons. Agreeing finishes the splash and opens a
 * HomeActivity whose tab pager has 5 pages. Declining kills the app's own process and starts
 * nothing, which ShadowProcess records so the test can check it.
 */
package com.sj4399.mcpetool.app.ui.splash;

import android.support.v4.view.ViewPager;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void agreeingReachesHomeWithItsTabs() {
        SplashActivity splash = SplashStart.launch();

        HomeActivity home = SplashStart.agreeAndEnter(splash);

        assertTrue(splash.isFinishing());
        ViewPager tabs = (ViewPager) home.findViewById(R.id.viewpager_home);
        assertEquals(5, tabs.getAdapter().getCount());
        // The process must stay alive when the user agrees, in contrast to the decline case.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void decliningLeavesTheApp() {
        SplashActivity splash = SplashStart.launch();

        SplashStart.tap(R.id.btn_n);

        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // No started activity may be queued, so declining leads nowhere.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
