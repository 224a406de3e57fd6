/*
 * Tests the daily sign-in. Steve signs in from the mine tab's action list; the button, streak and
 * coins update. Alex, on the same device, is then refused with a toast. The second test writes the
 * preferences to look like the day after a sign-in, then fires the alarm that HomeActivity
 * scheduled. It checks that the reminder's intent, delivered back to HomeActivity, starts the
 * sign-in screen.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonSigninActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void signsInOnceADayAndTheDeviceNotAgain() {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = MineTab.open();
        MapScreens.clickText(home.findViewById(R.id.list_action_person_center), "签到领助币");
        PersonSigninActivity signin = MapScreens.next(home, PersonSigninActivity.class);
        Button button = (Button) signin.findViewById(R.id.btn_sign_in);
        // The label shows a reward of 5, the step from 5000 to 5005 asserted after the tap.
        assertEquals("签到+5", button.getText().toString());

        button.performClick();
        MapScreens.settle();

        assertEquals("明天再来", button.getText().toString());
        assertEquals("已连续签到1天", ((TextView) signin.findViewById(R.id.tv_sign_in_date)).getText().toString());
        // The coin count is read from the login SDK's user info, which must already hold the new
        // total.
        assertEquals("5005", LoginSdkManager.getInstance().getUserInfo().getZhubi());

        // Another user on the same device is refused for today.
        SignIn.as(stub, "alex", "alex123");
        // The screen is built directly while alex is signed in, and settle loads its state before
        // the tap.
        PersonSigninActivity again = Robolectric.buildActivity(PersonSigninActivity.class).setup().get();
        MapScreens.settle();
        again.findViewById(R.id.btn_sign_in).performClick();
        MapScreens.settle();

        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        // The store must still read 3 coins for user 1002 after the refused tap.
        assertEquals("3", stub.store().find("account_users", "userId", "1002").get("zhubi").getAsString());
    }

    @Test
    public void theReminderThatHomeSchedulesOpensTheSignIn() {
        SignIn.as(stub, "steve", "steve123");
        // Setting up HomeActivity schedules the alarm that is read below.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Context context = RuntimeEnvironment.getApplication();
        // As on the day after a sign-in, the app installed before.
        PreferenceUtils.put(context, "pref_install_time", "2017-01-01 10:00:00");
        PreferenceUtils.put(context, "pref_sign_day", new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L)));

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm's PendingIntent is unwrapped to its saved Intent, which is then
        // sent by hand.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        context.sendBroadcast(alarm);
        MapScreens.settle();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) takes the first posted notification to be the reminder.
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("今天你还没有签到哦", shadowOf(reminder).getContentTitle().toString());
        Intent tapped = shadowOf(reminder.contentIntent).getSavedIntent();
        assertTrue(tapped.getBooleanExtra("EXTRA_NOTIFY_SIGN", false));
        // newIntent delivers the tapped intent to the existing HomeActivity, and that intent
        // carries the sign-in extra checked above.
        controller.newIntent(tapped);
        assertEquals(".app.ui.person.PersonSigninActivity", MineTab.started(controller.get()));
    }
}
