/*
 * Tests that the unread count on home's "mine" tab falls as messages are read, using a stub user
 * signed in against StubServerRule. The test opens home, reads the badge, goes to the notice
 * centre, and opens one assistant notice and one forum reply. After each one it checks the badge
 * again, and for the reply it also checks the unread flag in the stub store. The centre is paused
 * before each child screen is taken and resumed after it, and the badge is read only after the
 * resume and a settle. row finds a centre row by the type of its entity, so no step depends on row
 * order.
 */
package com.sj4399.mcpetool.app.ui.mcmessage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BasePullComplexRecyclerAdapter;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.activity.McMessageActivityNew;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.topic.TopicDetailsActivity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.Screens.item;
import static com.sj4399.mcpetool.app.ui.Screens.list;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.settle;
import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void readsANoticeAndAForumMessageAndTheHomeBadgeDrops() throws Exception {
        // Signs in before home is entered, so the first badge read already reflects this user's
        // unread messages on the stub server.
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = HomeSteps.enterHome();
        // settle is called after each step that loads or refreshes data and before any view is
        // read.
        settle();
        TextView badge = (TextView) home.findViewById(R.id.text_home_tab_mine_count);
        // The app's notices, and the forum's: a reply, a like and a notice of the forum.
        assertEquals("5", badge.getText().toString());

        home.findViewById(R.id.rb_home_tab_mine).performClick();
        settle();
        home.findViewById(R.id.person_center_notice_center).performClick();
        // Robolectric records started intents instead of launching them, so the centre is built
        // from the intent home started; setup drives it through create, start and resume.
        ActivityController<McMessageActivityNew> centre = Robolectric.buildActivity(McMessageActivityNew.class,
                shadowOf(home).getNextStartedActivity()).setup();
        settle();
        // The centre keeps this RecyclerView for the whole test, and both message kinds are opened
        // from its rows.
        RecyclerView kinds = (RecyclerView) centre.get().findViewById(R.id.common_recyclerview);

        // A notice of the assistant: its list, then the notice itself.
        item(kinds, row(kinds, "2")).performClick();
        // The pause here and the resume after the notice mirror the centre going to the background
        // and coming back; the badge is checked only after the resume.
        centre.pause();
        // next takes the activity that the centre started, and the same is done for each later
        // screen.
        McMessageListActivity notices = next(centre.get(), McMessageListActivity.class);
        RecyclerView noticeList = list(fragment(notices, McMessageListFragment.class));
        item(noticeList, 0).performClick();
        McNoticeDetailActivity notice = next(notices, McNoticeDetailActivity.class);
        assertEquals("服务器维护通知", text(notice, R.id.mcnotice_detail_title));
        assertEquals("6月10日凌晨2点到4点服务器维护，期间无法登录。", text(notice, R.id.mcnotice_detail_content));
        centre.resume();
        settle();
        // Reading this one notice must bring the badge from 5 down to 3.
        assertEquals("3", badge.getText().toString());

        // A reply in the forum: the forum's messages, then the topic it was left on.
        item(kinds, row(kinds, "bbs")).performClick();
        centre.pause();
        McBBSNoticeActivity messages = next(centre.get(), McBBSNoticeActivity.class);
        RecyclerView messageList = list(fragment(messages, McBBSNoticeFragment.class));
        item(messageList, 0).performClick();
        settle();
        // The store's forum notice 802 must have its unread field at "0" once the reply row is
        // tapped, checked before the topic screen is taken.
        assertEquals("0", stub.store().find("social_bbsNotices", "nid", "802").get("unread").getAsString());
        TopicDetailsActivity topic = next(messages, TopicDetailsActivity.class);
        // The topic screen is identified by its intent extra, so the test shows the reply leads to
        // topic 503.
        assertEquals("503", topic.getIntent().getStringExtra("extra_forum_topic_id"));
        centre.resume();
        settle();
        // The forum's like and notice stay new (the app lists neither); the "mine" tab counts the
        // forum's replies and comments alone.
        assertEquals("2", badge.getText().toString());
        // Leaving the tab and coming back redraws the mine tab, and after that the badge is
        // expected to be hidden entirely, not just to show 0.
        home.findViewById(R.id.rb_home_tab_news).performClick();
        home.findViewById(R.id.rb_home_tab_mine).performClick();
        settle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** Position of the notice centre's row of the type. */
    private static int row(RecyclerView kinds, String type) {
        // The cast assumes the notice centre's list uses BasePullComplexRecyclerAdapter and that
        // every item is a McMessageTipItemEntity.
        BasePullComplexRecyclerAdapter adapter = (BasePullComplexRecyclerAdapter) kinds.getAdapter();
        // Scans positions 0 to getCount()-1 and returns the first row whose type matches; calling
        // equals on the given type means a row with a null type does not throw.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.equals(((McMessageTipItemEntity) adapter.getItemInPosition(i)).getType())) {
                return i;
            }
        }
        // With no match the test fails here, and the message names the missing type.
        throw new AssertionError("no row of type " + type);
    }
}
