/*
 * Tests of the "mine" tab. Signed in, the header shows the user's name, coins and follow counts,
 * and every list entry and header view starts its own screen. Signed out, an entry first starts
 * the login SDK's activity and, once credentials are submitted, the screen that was asked for.
 * Both tests reach the tab through MineTab.open. The private entry helper finds a row by its text
 * in either of the tab's two lists, and MineTab.started reports the short class name of the next
 * started activity.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.person.MineTab.started;
import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterFragmentTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void signedInTheTabShowsTheUserAndEachEntryOpensItsScreen() {
        // Signing in before the tab opens lets the tab load this account's profile from the stub.
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = MineTab.open();

        assertEquals("steve", text(home, R.id.tv_person_center_name));
        assertEquals("5000", text(home, R.id.tv_person_center_coins_num));
        assertEquals("2", text(home, R.id.tv_person_center_follow_amount));
        assertEquals("3", text(home, R.id.tv_person_center_fans_amount));
        assertEquals("+1", text(home, R.id.tv_person_center_fans_new));
        // The exchange item's dot follows the decoration (type 0) and the cover (type 1) shops.
        String requests = stub.server().requests().toString();
        // Both shop list requests, type 0 and type 1 at page 0, must appear in the log, and both
        // are checked in a single assertion.
        assertTrue(requests.contains("/shop/decoration/list/type/0/p/0") && requests.contains("/shop/decoration/list/type/1/p/0"));

        // Each pair is an entry's text and the short class name it must start; the text doubles as
        // the assertion message.
        String[][] entries = {
                {"我的投稿", ".app.ui.submission.map.ResourceSubmissionListActivity"},
                {"我喜欢的", ".app.ui.favorites.FavoriteActivity"},
                {"我的动态", ".app.ui.moments.PersonMomentsListActivity"},
                {"我的话题", ".app.ui.person.topic.PersonTopicListActivity"},
                {"签到领助币", ".app.ui.person.PersonSigninActivity"},
                {"每日任务", ".app.ui.dailytask.DailyTaskListActivity"},
                {"助币兑换", ".app.ui.profit.assetstore.AssetShopActivity"},
                {"找好友", ".app.ui.search.SearchActivity"},
                {"周末建筑大赛", ".app.ui.web.NormalWebActivity"},
        };
        // Each entry is clicked and its started screen asserted before the next click, so every
        // check sees the activity its own tap started.
        for (String[] entry : entries) {
            entry(home, entry[0]);
            assertEquals(entry[0], entry[1], started(home));
        }
        // The server's switch shows the game recommendation entry.
        clickText(home.findViewById(R.id.list_setting_person_center), "游戏推荐");
        assertEquals(".app.ui.activity.GamesRecommendActivity", started(home));
        // Each id sits in its own one-element array, and screens[i] is the class expected for
        // views[i], so both arrays must keep the same length and order; both follow counts lead to
        // FansListActivity.
        int[][] views = {
                {R.id.person_center_notice_center}, {R.id.btn_my_wallet}, {R.id.img_person_center_user_info},
                {R.id.ll_person_center_attention}, {R.id.ll_person_center_followed}, {R.id.tv_person_center_home},
                {R.id.toolbar_menu_setting},
        };
        String[] screens = {".app.ui.activity.McMessageActivityNew", ".app.ui.profit.incomeandexchange.MyWalletActivity",
                ".app.ui.person.PersonModifyActivity", ".app.ui.fans.FansListActivity", ".app.ui.fans.FansListActivity",
                ".app.ui.person.PersonHomeActivity", ".app.ui.activity.SettingsActivity"};
        for (int i = 0; i < views.length; i++) {
            home.findViewById(views[i][0]).performClick();
            assertEquals(screens[i], started(home));
        }
    }

    @Test
    public void signedOutAnEntryAsksForLoginAndOpensAfterIt() {
        HomeActivity home = MineTab.open();

        entry(home, "我的投稿");
        // The full class name is compared, because the login activity belongs to a package outside
        // the app's.
        assertEquals("cn.m4399.operate.controller.OperateActivity", shadowNextName(home));
        // The credentials are submitted on the login page found from home; after that the pending
        // entry opens without another tap.
        SignIn.submit(SignIn.page(home), "alex", "alex123");

        assertEquals(".app.ui.submission.map.ResourceSubmissionListActivity", started(home));
        assertEquals("alex", text(home, R.id.tv_person_center_name));
    }

    /** Taps the row of the tab's "my" or action list with this text. */
    private static void entry(HomeActivity home, String text) {
        View mine = home.findViewById(R.id.list_my_person_center);
        // The "my" list is searched first; when the text is not there, the click goes to the
        // action list instead.
        clickText(findText(mine, text) != null ? mine : home.findViewById(R.id.list_action_person_center), text);
    }

    private static String shadowNextName(HomeActivity home) {
        // peekNextStartedActivity reads the next started intent without taking it off
        // Robolectric's queue, unlike getNextStartedActivity.
        return org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity().getComponent().getClassName();
    }
}
