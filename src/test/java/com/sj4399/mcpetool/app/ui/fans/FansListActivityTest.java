/*
 * Checks follow state between the signed-in user "1001" and other users, both on screen and in the
 * stub's "account_follows" table. The first test follows a fan back and unfollows a mutual friend
 * from the fans list. The second follows back from the request list, then stars a friend in the
 * friends list by a real touch. `edge` looks up one follower-to-followed record, and `follow`
 * reads the follow label of a fans-list row.
 */
package com.sj4399.mcpetool.app.ui.fans;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.mcmessage.FansRequestListActivity;
import com.sj4399.mcpetool.app.ui.moments.FriendsListActivity;
import com.sj4399.mcpetool.app.ui.person.MineTab;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FansListActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void followsAFanBackAndUnfollowsAFriendFromTheFansList() {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = MineTab.open();
        // The followed count in the person center opens the fans list.
        home.findViewById(R.id.ll_person_center_followed).performClick();
        FansListActivity fans = MapScreens.next(home, FansListActivity.class);
        // Alex already follows back, so it shows the mutual label; Herobrine only follows steve,
        // so it offers to follow.
        assertEquals("互相关注", follow(fans, "Alex").getText().toString());
        assertEquals("关注", follow(fans, "Herobrine").getText().toString());

        ((View) follow(fans, "Herobrine").getParent()).performClick();
        MapScreens.settle();
        assertEquals("互相关注", follow(fans, "Herobrine").getText().toString());
        // Following Herobrine back writes a "1001" to "1003" record in the stub store.
        assertNotNull(edge("1001", "1003"));

        ((View) follow(fans, "Alex").getParent()).performClick();
        // Unfollowing a mutual friend first asks for confirmation, so the dialog's positive button
        // must be pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        MapScreens.settle();
        assertEquals("关注", follow(fans, "Alex").getText().toString());
        // After the unfollow, the "1001" to "1002" record must be gone.
        assertNull(edge("1001", "1002"));
    }

    @Test
    public void theRequestListFollowsBackAndTheFriendsListShowsTheFriends() {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = MineTab.open();
        // The message list opened with "3" is the fans request list, as the next line requires.
        AppNavigator.openMcMessageList(home, "3");
        FansRequestListActivity requests = MapScreens.next(home, FansRequestListActivity.class);
        TextView herobrine = (TextView) MapScreens.row(requests, "Herobrine").findViewById(R.id.btn_fans_request_add);
        assertEquals("关注", herobrine.getText().toString());
        assertEquals("互相关注", ((TextView) MapScreens.row(requests, "Alex").findViewById(R.id.btn_fans_request_add)).getText().toString());
        herobrine.performClick();
        MapScreens.settle();
        // Tapping follow on the request row writes the same kind of record as following back from
        // the fans list.
        assertNotNull(edge("1001", "1003"));

        AppNavigator.openFriendsList(home, false, null, 1);
        FriendsListActivity friends = MapScreens.next(home, FriendsListActivity.class);
        assertNotNull(MapScreens.findText(friends.getWindow().getDecorView(), "Alex"));
        assertNotNull(MapScreens.findText(friends.getWindow().getDecorView(), "Notch"));
        assertNotNull(MapScreens.findText(friends.getWindow().getDecorView(), "Herobrine"));
        // Alex's star toggle shows the star label.
        assertEquals("星标", ((TextView) MapScreens.row(friends, "Alex").findViewById(R.id.cb_contact_item_mark_start)).getText().toString());

        // A finger on Notch's star toggle: the touch goes through the window to the view under it.
        View star = MapScreens.row(friends, "Notch").findViewById(R.id.cb_contact_item_mark_start);
        // The star's top-left corner in window coordinates; for example, a 60x40 star at (300, 40)
        // gives a touch point of (330, 60).
        int[] at = new int[2];
        star.getLocationInWindow(at);
        float x = at[0] + star.getWidth() / 2f, y = at[1] + star.getHeight() / 2f;
        // A down event and an up event at the same point make a tap routed by the view tree, not a
        // direct `performClick` on the star.
        friends.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        friends.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        MapScreens.settle();
        // Starring Notch ("1004") sets "star" to "1" on the follow record, so the returned element
        // is cast to read that field.
        assertEquals("1", ((com.google.gson.JsonObject) edge("1001", "1004")).get("star").getAsString());
    }

    /** The follow label of the fans list row with this name. */
    private static TextView follow(Activity list, String name) {
        return (TextView) MapScreens.row(list, name).findViewById(R.id.tv_fans_list_follow);
    }

    /**
     * Scans every record of "account_follows" and returns the first whose userId and followId both
     * match, or null if none does; callers cast the result when they need its fields.
     */
    private Object edge(String userId, String followId) {
        for (com.google.gson.JsonElement e : stub.store().list("account_follows")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)
                    && e.getAsJsonObject().get("followId").getAsString().equals(followId)) {
                return e;
            }
        }
        return null;
    }
}
