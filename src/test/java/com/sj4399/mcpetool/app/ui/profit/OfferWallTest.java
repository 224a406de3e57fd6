/*
 * The test enters home, signs steve in, waits until the drawer shows the offer-wall item, then
 * taps that item's parent row. It checks that OfferWallActivity received two channels in its
 * intent extra and shows both channel labels. The until call is needed because the item appears
 * only after the app has handled its responses.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The drawer's offer wall item hands the server's offer channels on to the offer wall. */
@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theDrawerItemShowsTheServersChannels() {
        HomeActivity home = HomeSteps.enterHome();
        SignIn.as(stub, "steve", "steve123");
        final View drawer = home.findViewById(R.id.llayout_nav_menu);
        final String item = home.getString(R.string.action_menu_offers_money);
        // until polls until the item's text appears among the drawer's views.
        until(() -> findText(drawer, item) != null);

        ((View) findText(drawer, item).getParent()).performClick();

        OfferWallActivity wall = next(home, OfferWallActivity.class);
        // The parcelable list extra must carry exactly two channels.
        assertEquals(2, wall.getIntent().getParcelableArrayListExtra("extra_offerwall_channel_list").size());
        assertNotNull(findText(wall.getWindow().getDecorView(), "下载应用赚助币"));
        assertNotNull(findText(wall.getWindow().getDecorView(), "完成任务赚助币"));
    }
}
