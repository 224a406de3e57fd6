/*
 * Robolectric tests of the settings screen, run against the stub server. One writes a file into
 * the cache so its size is not zero, clears the cache and waits for "0B", then checks the about
 * item opens AboutActivity. The other signs in before home starts, logs out through the confirm
 * dialog, and checks that the user is gone, the settings close and home's header shows the login
 * prompt again.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tap;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void clearingTheCacheEmptiesItAndTheItemsOpenTheirScreens() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        try (FileOutputStream out = new FileOutputStream(new File(home.getCacheDir(), "picture.png"))) {
            // 4096 zero bytes are enough to make the shown size differ from "0B".
            out.write(new byte[4096]);
        }
        tap(home.findViewById(R.id.llayout_nav_item_settings));
        final SettingsActivity settings = MapScreens.next(home, SettingsActivity.class);
        final TextView size = (TextView) settings.findViewById(R.id.widget_setting_item_cache)
                .findViewById(R.id.text_setting_item_gray);
        assertNotEquals("0B", size.getText().toString());

        tap(settings.findViewById(R.id.widget_setting_item_cache).findViewById(R.id.relative_setting_item));
        // Clearing runs asynchronously; the size label is polled until it reads "0B".
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0B".equals(size.getText().toString());
            }
        });
        assertEquals(settings.getString(R.string.clean_cache_success), ShadowToast.getTextOfLatestToast());

        tap(settings.findViewById(R.id.widget_setting_item_about).findViewById(R.id.relative_setting_item));
        MapScreens.next(settings, AboutActivity.class);
    }

    @Test
    public void loggingOutSignsTheUserOutAndLeavesTheSettings() throws Exception {
        // Signing in before home starts makes the drawer header show the user's name.
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = HomeSteps.enterHome();
        TextView name = (TextView) home.findViewById(R.id.text_nav_head_name);
        assertEquals("steve", name.getText().toString());
        tap(home.findViewById(R.id.llayout_nav_item_settings));
        SettingsActivity settings = MapScreens.next(home, SettingsActivity.class);

        tap(settings.findViewById(R.id.btn_setting_login_exit));
        // Logout asks first; only the dialog's positive button signs the user out.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive));

        assertNull(LoginSdkManager.getInstance().getUserInfo());
        assertTrue(settings.isFinishing());
        // The header is home's view, updated by the logout while settings was in front.
        assertEquals(home.getString(R.string.nav_click_head_login), name.getText().toString());
    }
}
