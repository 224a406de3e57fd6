/*
 * End-to-end tests of the moments feature run under Robolectric against StubServerRule, each one
 * signed in as the stub user. They go through home's moments tab, the edit screen, the detail
 * screen and the user's own list. Each test checks what the user sees, meaning toasts and row
 * text, and also what the stub store holds afterwards, such as moments, comments, follows,
 * interests and recorded requests. openFeed enters the moments tab and dismisses its first dialog
 * so that rows can be tapped. The last test also checks that RxBus follow events stop reaching a
 * detail screen once it is destroyed.
 */
package com.sj4399.mcpetool.app.ui.moments;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.libs.widget.galleryfinal.PhotoSelectActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.person.MineTab;
import com.sj4399.mcpetool.app.ui.submission.SubmissionTest;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.events.FollowListChangedEvent;
import com.sj4399.mcpetool.events.NameSelectedEvent;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Subscription;
import rx.functions.Action1;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.Screens.item;
import static com.sj4399.mcpetool.app.ui.Screens.list;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.settle;
import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MomentsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void postsAMomentWithAPictureThatLeadsTheFeedThenLikesAndCommentsIt() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        // In the feed, position 0 is the header holding the publish button, and moments start at
        // position 1.
        MomentsHomeFragment feed = openFeed();
        item(list(feed), 0).findViewById(R.id.linear_moments_home_publish_moment).performClick();
        MomentsEditActivity edit = next(feed.getActivity(), MomentsEditActivity.class);

        // A picture of the device's album, then the text, then "post".
        SubmissionTest.Album.fill(1);
        edit.findViewById(R.id.btn_moments_edit_choose_images).performClick();
        // The picture option of the chooser dialog, as opposed to the camera option used in the
        // permission test.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_picture).performClick();
        PhotoSelectActivity album = next(edit, PhotoSelectActivity.class);
        shadowOf((GridView) album.findViewById(R.id.mclib_gf_grid)).performItemClick(0);
        album.findViewById(R.id.mclib_gf_done).performClick();
        ((TextView) edit.findViewById(R.id.tv_moments_edit_content)).setText("新的城堡完工了");
        // Posting is a menu item, so it is clicked through the activity's shadow and not found as
        // a view.
        shadowOf(edit).clickMenuItem(R.id.topic_post_btn);
        settle();
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The newest moment is at index 0 of the store's list, and its uId must be 1001, the
        // signed-in user.
        JsonObject posted = stub.store().list("social_moments").get(0).getAsJsonObject();
        assertEquals("1001", posted.get("uId").getAsString());
        String picture = posted.getAsJsonArray("imgurl").get(0).getAsString();
        // Removing the first six characters, "http:/", from the stored URL must leave a path the
        // store's images hold, which proves the picture was uploaded; the URL itself is the
        // failure message.
        assertTrue(picture, stub.store().find("images", "path", picture.substring("http:/".length())) != null);

        // The feed reloads with it first, under the header.
        settle();
        RecyclerView moments = list(feed);
        assertEquals("新的城堡完工了", text(moments, 1, R.id.text_talk_detail_content));
        item(moments, 1).findViewById(R.id.rl_moments_list_like).performClick();
        settle();
        // The like count is shown with four leading spaces, and the store's praiseUids must then
        // hold only the user's id.
        assertEquals("    1", text(moments, 1, R.id.tv_moments_list_like));
        assertEquals("[\"1001\"]", stub.store().find("social_moments", "mId", posted.get("mId").getAsString())
                .get("praiseUids").toString());

        Thread.sleep(1000);
        item(moments, 1).findViewById(R.id.rl_moments_list_comments).performClick();
        settle();
        MomentsDetailActivity detail = next(feed.getActivity(), MomentsDetailActivity.class);
        ((TextView) detail.findViewById(R.id.et_moments_comments)).setText("自己顶一下");
        // Opens the emoji panel and taps the first face on its first page, which puts "[:001]" in
        // front of the typed text in both the store and the list.
        detail.findViewById(R.id.tg_moments_comments_smile).performClick();
        settle();
        ViewPager faces = (ViewPager) detail.findViewById(R.id.moments_comments_emoji_view_pager);
        shadowOf((GridView) faces.getChildAt(0)).performItemClick(0);
        detail.findViewById(R.id.btn_moments_comments_send).performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[:001]自己顶一下", stub.store().list("social_momentComments").get(0).getAsJsonObject()
                .get("content").getAsString());
        assertEquals("[:001]自己顶一下", text(list(fragment(detail, MomentsDetailFragment.class)), 1, R.id.tv_moments_detail_content));
        // Both counts on the detail are 1: this comment, and the like given in the feed.
        assertEquals("    1", ((TextView) detail.findViewById(R.id.tv_moments_detail_comments_num)).getText().toString());
        assertEquals("    1", ((TextView) detail.findViewById(R.id.tv_moments_detail_like_num)).getText().toString());
    }

    @Test
    public void theCoverTakesInterestsAndFollowsAUserOfTheSame() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.rb_home_tab_moments).performClick();
        settle();
        // The moments tab opens a cover dialog whose login button leads to the interests step;
        // each step reads whichever dialog is the latest.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_user_cover_login).performClick();
        settle();
        MapScreens.clickText(ShadowDialog.getLatestDialog().findViewById(R.id.view_user_interests), "地图");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_user_interest_comp).performClick();
        settle();
        // The chosen interest is saved on the store's user 1001.
        assertEquals("地图", stub.store().find("account_users", "userId", "1001").get("interest").getAsString());

        RecyclerView users = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.list_recommend);
        // The recommendation list must put Herobrine first, and row 0 is picked before following.
        assertEquals("Herobrine", text(users, 0, R.id.tv_recommend_username));
        item(users, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_user_complete_attention).performClick();
        settle();
        assertEquals(home.getString(R.string.user_interest_attention_success), ShadowToast.getTextOfLatestToast());
        // The follow is checked as a substring of the store's JSON, so the field order userId then
        // followId matters.
        assertTrue(stub.store().list("account_follows").toString().contains("\"userId\":\"1001\",\"followId\":\"1003\""));
    }

    @Test
    public void sharesAMapFromItsDetailToTheMoments() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        MapDetailActivity map = MapScreens.openMapDetail("1001");
        shadowOf(map).clickMenuItem(R.id.resource_share);
        // The share dialog's moments entry opens the edit screen already filled with the map.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_share_dynamic).performClick();
        settle();
        MomentsEditActivity edit = next(map, MomentsEditActivity.class);
        String title = ((TextView) edit.findViewById(R.id.tv_resource_share_title)).getText().toString();
        shadowOf(edit).clickMenuItem(R.id.topic_post_btn);
        settle();

        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        JsonObject shared = stub.store().list("social_moments").get(0).getAsJsonObject();
        // A shared map is stored as type "4" with fixed content, and its retweeted part carries
        // map 1001's id and the title the edit screen showed.
        assertEquals("4", shared.get("type").getAsString());
        assertEquals("分享地图", shared.get("content").getAsString());
        assertEquals("1001", shared.getAsJsonObject("retweeted").get("shareId").getAsString());
        assertEquals(title, shared.getAsJsonObject("retweeted").get("title").getAsString());
    }

    @Test
    public void myMomentsListsOnlyMineAndDeletesOne() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = MineTab.open();
        MapScreens.clickText(home.getWindow().getDecorView(), "我的动态");
        PersonMomentsListActivity mine = next(home, PersonMomentsListActivity.class);
        RecyclerView moments = list(fragment(mine, PersonMomentsListFragment.class));
        // The adapter holds one row that is not a moment, so the count minus one is the number of
        // the user's moments.
        assertEquals(1, moments.getAdapter().getItemCount() - 1);
        assertEquals("今天建好了城堡", text(moments, 0, R.id.text_talk_detail_content));

        item(moments, 0).findViewById(R.id.btn_moments_detail_delete).performClick();
        // The delete button opens a popup, and the delete entry in that popup confirms.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_moments_delete).performClick();
        settle();
        // Moment 41 must be gone from the store, and the list must be left with no moments.
        assertEquals(null, stub.store().find("social_moments", "mId", "41"));
        assertEquals(0, moments.getAdapter().getItemCount() - 1);
    }

    @Test
    public void anEmptyMomentIsRefusedBeforeItIsSent() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        MomentsHomeFragment feed = openFeed();
        item(list(feed), 0).findViewById(R.id.linear_moments_home_publish_moment).performClick();
        MomentsEditActivity edit = next(feed.getActivity(), MomentsEditActivity.class);
        ((TextView) edit.findViewById(R.id.tv_moments_edit_content)).setText("   ");
        shadowOf(edit).clickMenuItem(R.id.topic_post_btn);
        settle();

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(stub.server().requests().toString().contains("sns/moments/add"));
    }

    @Test
    public void aCameraPermissionRequestThatIsBrokenOffAsksForTheSettings() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        MomentsHomeFragment feed = openFeed();
        item(list(feed), 0).findViewById(R.id.linear_moments_home_publish_moment).performClick();
        MomentsEditActivity edit = next(feed.getActivity(), MomentsEditActivity.class);
        edit.findViewById(R.id.btn_moments_edit_choose_images).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_camera).performClick();

        // The system answers a request that the user broke off with empty arrays.
        int request = shadowOf(edit).getLastRequestedPermission().requestCode;
        // Empty arrays stand for the request the user broke off, and the screen must answer with
        // the toast sending the user to the settings.
        edit.onRequestPermissionsResult(request, new String[0], new int[0]);
        assertEquals("您已拒绝了照相机权限, 请在设置中开启", ShadowToast.getTextOfLatestToast());
    }

    /** Home's moments tab, its interests dialog put away. */
    private static MomentsHomeFragment openFeed() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.rb_home_tab_moments).performClick();
        settle();
        ShadowDialog.getLatestDialog().dismiss();
        return fragment(home, MomentsHomeFragment.class);
    }

    @Test
    public void aReplyListedOnTheSecondCommentPageIsAnsweredUnderItsComment() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        // Ten newer comments push Herobrine's comment, with Alex's reply, to the second page.
        JsonObject newer = stub.store().find("social_momentComments", "cId", "61");
        for (int i = 0; i < 10; i++) {
            newer.addProperty("cId", "90" + i);
            stub.store().add("social_momentComments", newer);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openMomentsDetail(from, "1002", "42", false);
        // The detail is taken from the intent started from a bare activity, so no home or feed is
        // involved.
        MomentsDetailActivity detail = next(from, MomentsDetailActivity.class);
        MapScreens.clickText(detail, "Alex 回复 Herobrine:谢谢");
        // The reply row's first tap only sets its click listener (MomentsCommentDelegate); the second answers.
        MapScreens.findText(detail.getWindow().getDecorView(), "Alex 回复 Herobrine:谢谢").performClick();
        ((TextView) detail.findViewById(R.id.et_moments_comments)).setText("不客气");
        detail.findViewById(R.id.btn_moments_comments_send).performClick();
        settle();

        // The answer must be the second entry of comment 62's reply list, after Alex's reply.
        assertEquals("不客气", stub.store().find("social_momentComments", "cId", "62").getAsJsonArray("reply")
                .get(1).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aClosedMomentDetailNoLongerTakesTheFollowEvents() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openMomentsDetail(from, "1002", "42", false);
        // The detail is built as a controller, not through next, so the test can later pause, stop
        // and destroy it.
        ActivityController<MomentsDetailActivity> closed = Robolectric.buildActivity(MomentsDetailActivity.class, MapScreens.started(from)).setup();
        settle();
        // A one-element array lets the anonymous listener increment a count the test can still
        // read.
        final int[] changes = {0};
        Subscription counted = RxBus.getInstance().subscribeAction(FollowListChangedEvent.class, new Action1<FollowListChangedEvent>() {
            @Override public void call(FollowListChangedEvent event) {
                changes[0]++;
            }
        });

        // Each moments list still open answers a follow with one change; the closed one no longer does.
        RxBus.getInstance().post(new NameSelectedEvent("1002", true));
        int whileOpen = changes[0];
        closed.pause().stop().destroy();
        RxBus.getInstance().post(new NameSelectedEvent("1002", false));
        // The counting subscription is dropped before the assertion, so it does not outlive this
        // test on the shared RxBus instance.
        counted.unsubscribe();
        assertEquals(whileOpen - 1, changes[0] - whileOpen);
    }
}
