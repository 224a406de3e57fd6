/*
 * Follows a private message through the app's chat. Steve signs in, opens Alex's home from a
 * moment in the moments feed, and sends a text from the chat screen. The test then signs in as
 * Alex and reaches his conversation list through a forum section's notify entry. Screens are
 * chained with next(previous, Class), which yields the activity the previous one started, and
 * settle lets pending work finish before views are read.
 */
package com.sj4399.mcpetool.extsdk.openim;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.ui.WxChattingActvity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.bbs.ForumHomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.moments.MomentsHomeFragment;
import com.sj4399.mcpetool.app.ui.person.PersonHomeActivity;
import com.sj4399.mcpetool.app.ui.topic.TopicKindListActivity;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.Screens.item;
import static com.sj4399.mcpetool.app.ui.Screens.list;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.settle;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aMessageSentFromAPersonsHomeReachesTheirConversationList() throws Exception {
        // Steve opens Alex's home from Alex's moment and writes to him.
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.rb_home_tab_moments).performClick();
        settle();
        // Dismisses the latest dialog, which is up after the moments tab opens, so the clicks
        // below reach the feed.
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView feed = list(fragment(home, MomentsHomeFragment.class));
        // Feed position 2 is expected to hold Alex's moment; clicking its user name opens his
        // home, which the chat title check confirms.
        item(feed, 2).findViewById(R.id.text_moments_detail_user_name).performClick();
        PersonHomeActivity alex = next(home, PersonHomeActivity.class);
        alex.findViewById(R.id.frame_layout_person_home_private_message).performClick();
        WxChattingActvity chat = next(alex, WxChattingActvity.class);
        assertEquals("Alex", ((TextView) chat.findViewById(R.id.tv_im_chattitle_username)).getText().toString());
        ((TextView) chat.findViewById(android.R.id.edit)).setText("一起去挖矿吗");
        chat.findViewById(android.R.id.button1).performClick();
        settle();
        // The sender's own messages are listed with the "我: " prefix, and the input box is emptied
        // after sending.
        assertEquals("我: 一起去挖矿吗", row(chat, 0));
        assertEquals("", ((TextView) chat.findViewById(android.R.id.edit)).getText().toString());

        // Alex finds it in his conversations, which the forum's message button opens.
        SignIn.as(stub, "alex", "alex123");
        home.findViewById(R.id.text_home_module_bbs).performClick();
        ForumHomeActivity forum = next(home, ForumHomeActivity.class);
        // Item 2 of the forum's list opens TopicKindListActivity, whose notify entry opens the
        // conversation list.
        item((RecyclerView) forum.findViewById(R.id.common_recyclerview), 2).performClick();
        TopicKindListActivity kind = next(forum, TopicKindListActivity.class);
        kind.findViewById(R.id.rl_topic_list_notify).performClick();
        WxChattingActvity conversations = next(kind, WxChattingActvity.class);
        // The row shows the sender, the last text and the unread count (1).
        assertEquals("Steve: 一起去挖矿吗 (1)", row(conversations, 0));
    }

    /**
     * Returns the toString of the adapter item at the given position of the screen's
     * android.R.id.list ListView.
     */
    private static String row(Activity screen, int position) {
        return ((ListView) screen.findViewById(android.R.id.list)).getAdapter().getItem(position).toString();
    }
}
