package com.sj4399.mcpetool.app.ui.person;

import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.fans.FansListActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        FansListActivity fans = Robolectric.buildActivity(FansListActivity.class, MineTab.next(home)).setup().get();
        MineTab.settle();
        MineTab.row(fans.getWindow().getDecorView(), "Herobrine").performClick();
        PersonHomeActivity person = Robolectric.buildActivity(PersonHomeActivity.class, MineTab.next(fans)).setup().get();
        MineTab.settle();

        assertEquals("Herobrine", text(person, R.id.text_person_user_name));
        assertEquals("地图作者", text(person, R.id.text_introduction_content));
        assertEquals("地图、解谜", text(person, R.id.text_interest));
        assertEquals("1", text(person, R.id.text_person_home_care_amount));
        assertEquals("0", text(person, R.id.text_person_home_fans_amount));
        assertEquals("关注", text(person, R.id.text_person_home_care_status));

        person.findViewById(R.id.ll_person_home_care_each).performClick();
        MineTab.settle();
        assertEquals("互相关注", text(person, R.id.text_person_home_care_status));

        // The button takes one tap a second (ClickThrottle).
        Thread.sleep(1000);
        person.findViewById(R.id.ll_person_home_care_each).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        MineTab.settle();
        assertEquals("关注", text(person, R.id.text_person_home_care_status));
    }

    private static String text(PersonHomeActivity person, int id) {
        return ((TextView) person.findViewById(id)).getText().toString();
    }
}
