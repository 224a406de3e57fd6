/*
 * Drives the forum screens on Robolectric against a stub backend with signed-in users. The main
 * test reads a topic whose page is a local WebView asset fed through a JavaScript bridge, then
 * replies, posts a new topic and checks it at the head of the topic list and of the user's own
 * topics. It then signs in as the topic's author to see the reply among her notices. A second test
 * shows an untitled post refused before any request is sent, and a third shows that a destroyed
 * topic list no longer logs the RxBus event. settle runs pending work, while script steps the main
 * looper task by task to catch each javascript: URL the app loads into the page.
 */
package com.sj4399.mcpetool.app.ui.topic;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.bbs.ForumHomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.mcmessage.McBBSNoticeActivity;
import com.sj4399.mcpetool.app.ui.mcmessage.McBBSNoticeFragment;
import com.sj4399.mcpetool.app.ui.person.topic.PersonTopicListActivity;
import com.sj4399.mcpetool.app.ui.person.topic.PersonTopicListFragment;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.Screens.item;
import static com.sj4399.mcpetool.app.ui.Screens.list;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.settle;
import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on Robolectric with a per-test stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    /**
     * store() holds the stub's data lists and server() records its requests; the tests use both.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Steve reads and replies to Alex's topic and then posts his own, and the test ends signed in
     * as Alex to check her notice.
     */
    @Test
    public void readsATopicOfAListThenPostsOneThatIsListedFirst() throws Exception {
        // Signs in against the stub before home starts, so the forum screens load as Steve.
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = HomeSteps.enterHome();
        TopicListActivity topics = openTopicList(home);
        // The list's title comes from the tag opened by openTopicList.
        assertEquals("我的世界", ((TextView) topics.findViewById(R.id.text_top_list_title)).getText().toString());
        RecyclerView all = topicList(topics);
        // Position 1 holds the first topic of this list; after the post below, the new topic is
        // checked at that same position.
        assertEquals("分享一个空岛种子", text(all, 1, R.id.text_topic_item_title));
        assertEquals("怎么做自动门？", text(all, 2, R.id.text_topic_item_title));

        // The topic's page is the app's asset; its script asks for the topic through the bridge.
        item(all, 2).performClick();
        TopicDetailsActivity topic = next(topics, TopicDetailsActivity.class);
        // The page is taken as the first child of rl_content inside the detail fragment's view.
        WebView page = (WebView) ((ViewGroup) fragment(topic, TopicDetailsFragment.class).getView()
                .findViewById(R.id.rl_content)).getChildAt(0);
        // The page is an asset file, so the topic's text can only arrive through the bridge calls
        // checked below.
        assertEquals("file:///android_asset/formus/formus_topic_details.html", shadowOf(page).getLastLoadedUrl());
        ((TopicDetailsJsInterface) shadowOf(page).getJavascriptInterface(TopicDetailsJsInterface.NAME)).loadNextData();
        // script waits for the app's javascript:setPostContent( call and returns the whole URL;
        // the title and body are passed as single-quoted arguments.
        assertTrue(script(page, "setPostContent").contains("'怎么做自动门？','求教红石自动门的做法，谢谢各位。'"));
        // The replies arrive as JSON inside an addMoreReply call, with the author's nick followed
        // by a time field.
        String replies = script(page, "addMoreReply");
        assertTrue(replies, replies.contains("\"nick\":\"Steve\",\"time\"") && replies.contains("用粘性活塞加压力板就行。")
                && replies.contains("学会了，谢谢！"));
        // Steve replies to Alex's topic.
        ((TextView) topic.findViewById(R.id.toolbox_et_message)).setText("我也做了一个自动门");
        // Sends the reply, which settle then lets reach the stub before the test moves on.
        topic.findViewById(R.id.toolbox_btn_send).performClick();
        settle();

        // A new topic of the first kind, posted from the list, is opened and leads the list.
        topics.findViewById(R.id.frame_layout_topic_list_post_thread).performClick();
        // The post button on the topic list opens the compose screen.
        TopicPostActivity post = next(topics, TopicPostActivity.class);
        ((TextView) post.findViewById(R.id.edit_topic_post_title)).setText("红石灯怎么接");
        ((TextView) post.findViewById(R.id.edit_topic_post_content)).setText("拉杆接上红石灯不亮");
        // Posting is a toolbar menu item, so it is clicked through the activity's shadow, not as a
        // view.
        shadowOf(post).clickMenuItem(R.id.topic_post_btn);
        settle();
        // Reads the stub's social_threads list at index 0, where the thread just posted is
        // expected, and checks the fields the app sent.
        JsonObject posted = stub.store().list("social_threads").get(0).getAsJsonObject();
        assertEquals("红石灯怎么接", posted.get("subject").getAsString());
        assertEquals("1001", posted.get("uid").getAsString());
        assertEquals("1", posted.get("kind_id").getAsString());
        // After a successful post, the app opens the new topic's detail.
        assertEquals(TopicDetailsActivity.class.getName(), shadowOf(post).getNextStartedActivity().getComponent().getClassName());
        // The same RecyclerView reference is read again, so the list must have refreshed in place
        // with the new topic at its head.
        assertEquals("红石灯怎么接", text(all, 1, R.id.text_topic_item_title));

        // ... and leads my topics on the "mine" tab.
        home.findViewById(R.id.rb_home_tab_mine).performClick();
        // Lets the mine tab build its views before its entry is looked up by text.
        settle();
        MapScreens.clickText(home.getWindow().getDecorView(), "我的话题");
        PersonTopicListActivity mine = next(home, PersonTopicListActivity.class);
        RecyclerView myTopics = list(fragment(mine, PersonTopicListFragment.class));
        // In this list the first topic sits at position 0; 我的城堡 is an earlier topic of Steve's
        // held in the stub.
        assertEquals("红石灯怎么接", text(myTopics, 0, R.id.text_topic_item_title));
        assertEquals("我的城堡", text(myTopics, 1, R.id.text_topic_item_title));

        // Alex's forum messages give the reply as one to the topic.
        SignIn.as(stub, "alex", "alex123");
        AppNavigator.openMcBBSNotice(home);
        McBBSNoticeActivity messages = next(home, McBBSNoticeActivity.class);
        RecyclerView messageList = list(fragment(messages, McBBSNoticeFragment.class));
        // The notice carries the reply's text, and its quote names the topic that was replied to.
        assertEquals("我也做了一个自动门", text(messageList, 0, R.id.text_bbsnotice_content));
        assertEquals("回复了我的话题：怎么做自动门？", text(messageList, 0, R.id.text_bbsnotice_quote));
    }

    /**
     * A post with content but no title must be stopped inside the app.
     */
    @Test
    public void aTopicWithoutTitleIsRefusedBeforeItIsSent() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        TopicListActivity topics = openTopicList(HomeSteps.enterHome());
        topics.findViewById(R.id.frame_layout_topic_list_post_thread).performClick();
        TopicPostActivity post = next(topics, TopicPostActivity.class);
        ((TextView) post.findViewById(R.id.edit_topic_post_content)).setText("拉杆接上红石灯不亮");
        shadowOf(post).clickMenuItem(R.id.topic_post_btn);
        // Lets any request or toast from the click happen before the checks run.
        settle();

        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        // The recorded requests are flattened to a string, so no request at all may contain
        // post-thread.
        assertFalse(stub.server().requests().toString().contains("post-thread"));
    }

    /** From home's forum entry, the forum home's first tag. */
    private static TopicListActivity openTopicList(HomeActivity home) throws Exception {
        // Home loads its modules asynchronously, so pending work runs before the forum entry is
        // clicked.
        settle();
        home.findViewById(R.id.text_home_module_bbs).performClick();
        ForumHomeActivity forum = next(home, ForumHomeActivity.class);
        // Position 1 of the forum home's list is the tag that is opened.
        item((RecyclerView) forum.findViewById(R.id.common_recyclerview), 1).performClick();
        return next(forum, TopicListActivity.class);
    }

    /** The list of the first tab ("全部"). */
    private static RecyclerView topicList(TopicListActivity topics) {
        // The tab pager's first child is where the list of the first tab is looked up.
        ViewPager pager = (ViewPager) topics.findViewById(R.id.viewpager_topic_list);
        return (RecyclerView) pager.getChildAt(0).findViewById(R.id.common_recyclerview);
    }

    /** The call of the page's script function that the app makes next, as it loads it. */
    private static String script(WebView page, String function) throws Exception {
        // Steps the main looper directly, so each posted task's effect on the page can be seen
        // before the next task runs.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Allows up to 250 rounds with a 20 ms pause after each, about five seconds of waiting in
        // all.
        for (int i = 0; i < 250; i++) {
            // The last loaded URL is checked after every single task, because a later task can
            // load another javascript: URL over the one sought.
            while (!looper.isIdle()) {
                looper.runOneTask();
                String url = shadowOf(page).getLastLoadedUrl();
                if (url.startsWith("javascript:" + function + "(")) {
                    return url;
                }
            }
            // Once the looper is idle, the pause gives background work time to post more tasks.
            Thread.sleep(20);
        }
        fail("no call of " + function);
        // fail throws, so this return is only there to satisfy the compiler.
        return null;
    }

    /**
     * A topic list that is built and then destroyed must leave no handler behind for the
     * scroll-to-top event of a later list.
     */
    @Test
    public void aClosedTopicListNoLongerTakesTheTopButtonsEvent() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        settle();
        home.findViewById(R.id.text_home_module_bbs).performClick();
        ForumHomeActivity forum = next(home, ForumHomeActivity.class);
        RecyclerView tags = (RecyclerView) forum.findViewById(R.id.common_recyclerview);
        // The click starts a topic list, and the started intent is used to build a list that the
        // test runs itself.
        item(tags, 1).performClick();
        // started(forum) gives the intent the forum home launched; setup creates, starts and
        // resumes the activity from it.
        ActivityController<TopicListActivity> closed = Robolectric.buildActivity(TopicListActivity.class, MapScreens.started(forum)).setup();
        settle();
        // Takes the list through its whole teardown, so it should drop any event subscription it
        // made.
        closed.pause().stop().destroy();

        // The list opened again scrolls up; the closed one's page, its views gone, takes no part.
        settle(1000);
        item(tags, 1).performClick();
        // next returns the activity started by this second click, not the one destroyed above.
        TopicListActivity topics = next(forum, TopicListActivity.class);
        // Clearing the log first means only what the up button causes is checked.
        ShadowLog.clear();
        // The up button sends the event that every open topic list receives.
        topics.findViewById(R.id.fb_topic_list_up).performClick();
        settle();
        // No RxBus log at all may appear, and the failure message prints whatever was logged.
        assertTrue(ShadowLog.getLogsForTag("RxBus").toString(), ShadowLog.getLogsForTag("RxBus").isEmpty());
    }
}
