package com.sj4399.mcpetool.app.ui.dailytask;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.person.MineTab;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DailyTaskListActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aDoneTaskGivesItsCoinsAndATaskToDoLeadsToItsPage() {
        SignIn.as(stub, "steve", "steve123");
        // The server has recorded that steve read the news today.
        JsonObject done = new JsonObject();
        done.addProperty("userId", "1001");
        done.addProperty("taskId", 4);
        done.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        done.addProperty("status", 1);
        stub.store().add("account_taskStates", done);
        HomeActivity home = MineTab.open();
        MapScreens.clickText(home.findViewById(R.id.list_action_person_center), "每日任务");
        DailyTaskListActivity tasks = MapScreens.next(home, DailyTaskListActivity.class);

        TextView news = status(tasks, "浏览资讯");
        assertEquals("领取助币", news.getText().toString());
        assertEquals("未完成", status(tasks, "关注好友").getText().toString());
        news.performClick();
        MapScreens.settle();
        assertEquals("已领取", status(tasks, "浏览资讯").getText().toString());
        assertEquals("5005", stub.store().find("account_users", "userId", "1001").get("zhubi").getAsString());

        status(tasks, "下载地图").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_daily_task_dialog_go_on).performClick();
        assertEquals(".app.ui.resource.ResourceListActivity", MineTab.started(tasks));
    }

    /** The status button of the task row with this title. */
    private static TextView status(DailyTaskListActivity tasks, String title) {
        View row = MapScreens.findText(tasks.getWindow().getDecorView(), title);
        while (row.getId() != R.id.rl_item_daily_task) {
            row = (View) row.getParent();
        }
        return (TextView) row.findViewById(R.id.text_daily_task_item_status);
    }
}
