/*
 * Drives the daily-task screen against the stub server, from sign-in through finishing two tasks
 * by their guides to claiming the coins for one. The test reaches the task list from the mine tab.
 * It reads an article and downloads a map on the pages each guide opens, then goes back to check
 * every row's status. `go` and `status` find a task row by its shown title; `go` also taps through
 * that row's guide dialog, so any title used must be on screen.
 */
package com.sj4399.mcpetool.app.ui.dailytask;

import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.news.NewsListActivity;
import com.sj4399.mcpetool.app.ui.person.MineTab;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.ui.web.NewsWebViewActivity;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.mcpetool.mcpe.McpeResManagers;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskListActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void tasksDoneThroughTheirGuidesGiveTheirCoins() {
        GameHost.installGame();
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = MineTab.open();
        MapScreens.clickText(home.findViewById(R.id.list_action_person_center), "每日任务");
        // The task list is opened by tapping its entry inside the person-center list, so it is the
        // next screen started from home.
        DailyTaskListActivity tasks = MapScreens.next(home, DailyTaskListActivity.class);
        // Before any task is done, the reading task shows the unfinished label.
        assertEquals("未完成", status(tasks, "浏览资讯").getText().toString());

        // Each task's guide leads to its page: there steve reads an article and downloads a map.
        NewsListActivity news = MapScreens.next(go(tasks, "浏览资讯"), NewsListActivity.class);
        MapScreens.clickText(news, "版本更新说明");
        MapScreens.next(news, NewsWebViewActivity.class);
        ResourceListActivity maps = MapScreens.next(go(tasks, "下载地图"), ResourceListActivity.class);
        MapScreens.clickText(maps, "空岛生存");
        MapDetailActivity map = MapScreens.next(maps, MapDetailActivity.class);
        // Download is tapped only once the map's description is shown, which means the detail has
        // loaded.
        MapScreens.until(() -> MapScreens.findText(map.getWindow().getDecorView(), "空岛生存的介绍") != null);
        map.findViewById(R.id.rpbtn_resource_download).performClick();
        // The map with id "1001" must exist in the game's local resources before the test returns
        // to the task list.
        MapScreens.until(() -> McpeResManagers.isMapExists("1001"));

        // Going back and settling lets the task list show the updated statuses.
        MapScreens.back(tasks);
        MapScreens.settle();
        assertEquals("领取助币", status(tasks, "下载地图").getText().toString());
        TextView read = status(tasks, "浏览资讯");
        assertEquals("领取助币", read.getText().toString());
        // The follow-a-friend task was never done, so it must stay unfinished while the other two
        // can be claimed.
        assertEquals("未完成", status(tasks, "关注好友").getText().toString());
        read.performClick();
        MapScreens.settle();
        assertEquals("已领取", status(tasks, "浏览资讯").getText().toString());
        // The stub's account record for user "1001" holds the coin balance after the claim.
        assertEquals("5005", stub.store().find("account_users", "userId", "1001").get("zhubi").getAsString());
    }

    /** Taps the task to do and its guide's button; returns the task list, which opens the task's page. */
    private static DailyTaskListActivity go(DailyTaskListActivity tasks, String title) {
        // Tapping an unfinished task's status opens its guide dialog, and the dialog's go-on
        // button starts the task's page.
        status(tasks, title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_daily_task_dialog_go_on).performClick();
        // The list itself is returned because the task's page is started from it, so callers pass
        // it to `next`.
        return tasks;
    }

    /** The status button of the task row with this title. */
    private static TextView status(DailyTaskListActivity tasks, String title) {
        // Walks up from the title's text view to the enclosing row with id `rl_item_daily_task`;
        // the title must be shown inside such a row.
        View row = MapScreens.findText(tasks.getWindow().getDecorView(), title);
        while (row.getId() != R.id.rl_item_daily_task) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(R.id.text_daily_task_item_status);
    }
}
