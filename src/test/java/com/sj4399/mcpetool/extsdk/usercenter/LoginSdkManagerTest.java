/*
 * Covers signing in and being signed out through LoginSdkManager and the login SDK's page. The
 * first test signs in from the mine tab and expects the name shown and the user stored in
 * UserPreference. The second test submits a wrong password and expects the page to stay open with
 * no user kept. The third test makes the kept auth stale and expects StolenLogin to sign the
 * device out.
 */
package com.sj4399.mcpetool.extsdk.usercenter;

import android.app.Activity;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.person.MineTab;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.preference.UserPreference;
import com.sj4399.mcpetool.exception.StolenLogin;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.m4399.operate.controller.OperateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginSdkManagerTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void signsInFromTheMineTabThroughTheSdkPage() {
        HomeActivity home = MineTab.open();

        home.findViewById(R.id.tv_person_center_login).performClick();
        OperateActivity page = SignIn.page(home);
        // An empty string means the form post redirected, so the credentials were accepted and the
        // redirect went to the WebView's client.
        assertEquals("", SignIn.submit(page, "steve", "steve123"));
        TextView name = (TextView) home.findViewById(R.id.tv_person_center_name);
        // The name reaches the tab asynchronously, so the test waits until its text equals
        // "steve".
        MapScreens.until(() -> "steve".contentEquals(name.getText()));

        assertEquals("steve", name.getText().toString());
        assertTrue(page.isFinishing());
        // 1001 is steve's userId in the stub account data; reading it from UserPreference shows
        // the user was persisted, not only held in memory.
        assertEquals("1001", UserPreference.loadUser().getUserId());
    }

    @Test
    public void aWrongPasswordGetsThePageErrorAndNoCode() {
        // A bare activity is enough, because doLogin starts the login page from whatever activity
        // it is given.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LoginSdkManager.getInstance().doLogin(from);
        OperateActivity page = SignIn.page(from);

        String shown = SignIn.submit(page, "steve", "wrong");

        // On a rejected password the page shows its error and stays open, and no user is kept.
        assertTrue(shown, shown.contains("用户名或密码错误"));
        assertFalse(page.isFinishing());
        assertNull(LoginSdkManager.getInstance().getUserInfo());
    }

    @Test
    public void signingInOnAnotherDeviceLogsOutHere() {
        UserInfoEntitiy here = SignIn.as(stub, "alex", "alex123");
        // The same user signs in again (another device): the server issues a new auth, and this
        // device keeps the one it had.
        SignIn.as(stub, "alex", "alex123");
        // Puts back the first auth, which the second sign-in made stale, so this device holds an
        // outdated login.
        LoginSdkManager.getInstance().setUserInfo(here);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // The check is expected to finish the screen, show the other-device toast, and clear the
        // user both in memory and in preferences.
        StolenLogin.checkLogin(screen);
        MapScreens.until(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals("在其他设备登录", ShadowToast.getTextOfLatestToast());
        assertNull(LoginSdkManager.getInstance().getUserInfo());
        assertNull(UserPreference.loadUser());
    }
}
