/*
 * Robolectric test of sending feedback, run against the stub server. The user starts signed out,
 * so tapping feedback in the settings shows the sign-in page first. Once signed in, the feedback
 * screen must reject an empty text, then store a filled one on the server with the user's id, say
 * so and close.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tap;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tapAgain;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void feedbackAsksForSignInRefusesAnEmptyTextAndIsStored() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        tap(home.findViewById(R.id.llayout_nav_item_settings));
        SettingsActivity settings = MapScreens.next(home, SettingsActivity.class);
        tap(settings.findViewById(R.id.widget_setting_item_feedback).findViewById(R.id.relative_setting_item));
        // The sign-in page opens in place of the feedback screen because no user is signed in yet.
        SignIn.submit(SignIn.page(settings), "steve", "steve123");
        // Sign-in finishes asynchronously; until polls the condition until it holds.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return LoginSdkManager.getInstance().getUserInfo() != null;
            }
        });
        // Lets the screen started after sign-in come up before it is looked for.
        MapScreens.settle();
        FeedBackActivity feedback = MapScreens.next(settings, FeedBackActivity.class);

        View submit = feedback.findViewById(R.id.btn_feedback_submit);
        tap(submit);
        TextView error = (TextView) feedback.findViewById(R.id.text_view_catalog_title_error);
        // The empty text is caught on the screen itself: nothing is sent and the error line shows.
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(feedback.getString(R.string.desc_error_empty), error.getText().toString());

        ((EditText) feedback.findViewById(R.id.edit_feedback_content)).setText("导入地图后找不到存档");
        tapAgain(submit);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one stored entry shows the first, empty submit sent nothing.
                return stub.store().list("feedbacks").size() == 1;
            }
        });
        JsonObject stored = stub.store().list("feedbacks").get(0).getAsJsonObject();
        // The feedback text is stored under "type", and the user's id under "userId".
        assertEquals("导入地图后找不到存档", stored.get("type").getAsString());
        assertEquals("1001", stored.get("userId").getAsString());
        MapScreens.settle();
        assertEquals(feedback.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // After success the screen closes itself.
        assertTrue(feedback.isFinishing());
    }
}
