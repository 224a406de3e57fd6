/*
 * Signed in as steve, the test goes from the mine tab's followed count to the follow list and
 * opens Herobrine's home. It checks the profile fields and counts, then follows and unfollows
 * through the same button. Each server-backed tap is followed by settle, so the status label shows
 * the response.
 */
package com.sj4399.mcpetool.app.ui.person;


import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.fans.FansListActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PersonHomeActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void anotherUsersHomeShowsTheirProfileAndFollowsAndUnfollowsThem() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = MineTab.open();
        home.findViewById(R.id.ll_person_center_followed).performClick();
        FansListActivity fans = MapScreens.next(home, FansListActivity.class);
        MapScreens.clickText(fans.getWindow().getDecorView(), "Herobrine");
        PersonHomeActivity person = MapScreens.next(fans, PersonHomeActivity.class);

        assertEquals("Herobrine", text(person, R.id.text_person_user_name));
        assertEquals("地图作者", text(person, R.id.text_introduction_content));
        assertEquals("地图、解谜", text(person, R.id.text_interest));
        assertEquals("1", text(person, R.id.text_person_home_care_amount));
        assertEquals("0", text(person, R.id.text_person_home_fans_amount));
        // Before any tap the status shows the plain follow label; after the first tap it must show
        // the mutual label.
        assertEquals("关注", text(person, R.id.text_person_home_care_status));

        person.findViewById(R.id.ll_person_home_care_each).performClick();
        MapScreens.settle();
        assertEquals("互相关注", text(person, R.id.text_person_home_care_status));

        // The button takes one tap a second (ClickThrottle).
        Thread.sleep(1000);
        person.findViewById(R.id.ll_person_home_care_each).performClick();
        // Unfollowing asks for confirmation first, and the latest dialog's positive button gives
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        MapScreens.settle();
        assertEquals("关注", text(person, R.id.text_person_home_care_status));
    }
}
