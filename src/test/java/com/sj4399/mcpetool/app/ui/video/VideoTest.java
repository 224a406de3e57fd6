/*
 * Walks the video tab on Robolectric against a stub backend. The first test covers the hot grid
 * and its next batch, a category list, a detail screen with its related list and labels, playback
 * after the off-Wi-Fi dialog, and the collections screens. Along the way it checks titles, intent
 * extras and the VideoView's state and URI. The second test makes the stub refuse the tab's home
 * request and checks that the server's message is shown in place of the tab's content.
 * findVideoView searches a view tree depth first for the player's VideoView.
 */
package com.sj4399.mcpetool.app.ui.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.Screens.item;
import static com.sj4399.mcpetool.app.ui.Screens.list;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.settle;
import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on Robolectric with a per-test stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * server() lets a test replace a stub route before the app calls it.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * One long walk keeps the tab view and the detail screen across steps, so later steps reuse
     * views found earlier.
     */
    @Test
    public void videosTabCategoryDetailLabelPlayAndCollections() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        // The video tab is a radio button on home, and settle lets its fragment load from the
        // stub.
        home.findViewById(R.id.rb_home_tab_video).performClick();
        settle();
        // The tab's fragment view is kept and reused below for the hot grid, the categories and
        // the collections header.
        View tab = fragment(home, VideoHomeNewFragment.class).getView();
        // The hot videos, the most played first.
        ViewGroup hot = (ViewGroup) tab.findViewById(R.id.grid_video_hot);
        // The hot grid's children are read in order; child 0 holds the first title and child 1 the
        // second.
        assertEquals("自动门", ((TextView) hot.getChildAt(0).findViewById(R.id.text_video_item_hot_title)).getText().toString());
        assertEquals("红石入门", ((TextView) hot.getChildAt(1).findViewById(R.id.text_video_item_hot_title)).getText().toString());
        // 换一批 shows the next four; a tapped one opens its detail.
        tab.findViewById(R.id.headertitle_video_hot).findViewById(R.id.text_view_module_header_change).performClick();
        // After the change, child 0 shows the first video of the next batch.
        assertEquals("树屋搭建", ((TextView) hot.getChildAt(0).findViewById(R.id.text_video_item_hot_title)).getText().toString());
        hot.getChildAt(0).performClick();
        // The detail is opened with the video's id as a string extra, 36 for this video.
        assertEquals("36", next(home, VideoDetailAcitity.class).getIntent().getStringExtra("extra_video_detail_entity_id"));

        // A category of the tab lists its videos; one opens its detail.
        AdapterView<?> categories = (AdapterView<?>) tab.findViewById(R.id.gridview_widget_category);
        // The category grid is an AdapterView, so its count is the adapter's count of categories.
        assertEquals(2, categories.getCount());
        // performItemClick is given position 0 and id 0 for the first category's view.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        VideoCategoryActivity category = next(home, VideoCategoryActivity.class);
        RecyclerView videos = list(fragment(category, VideoCategoryListFragment.class));
        // Position 1 of the category list holds 自动门; position 0, clicked next, opens 红石入门.
        assertEquals("自动门", text(videos, 1, R.id.text_video_item_normal_title));
        item(videos, 0).performClick();
        VideoDetailAcitity detail = next(category, VideoDetailAcitity.class);
        assertEquals("红石入门", ((TextView) detail.findViewById(R.id.text_video_detail_title)).getText().toString());
        assertEquals("红石电路的基础", ((TextView) detail.findViewById(R.id.text_video_detail_description)).getText().toString());
        // The related fragment's list begins with 自动门.
        assertEquals("自动门", text(list(fragment(detail, VideoRelatedFragment.class)), 0, R.id.text_video_item_normal_title));

        // A label of the description lists the videos that carry it.
        ViewGroup labels = (ViewGroup) detail.findViewById(R.id.video_flag_flowlayout);
        // Child 1 of the flow layout is the 红石 label.
        assertEquals("红石", ((TextView) labels.getChildAt(1)).getText().toString());
        labels.getChildAt(1).performClick();
        VideoLabelActivity label = next(detail, VideoLabelActivity.class);
        // The adapter holds one row beyond the videos, so two videos give an item count of 3.
        assertEquals(2, list(fragment(label, VideoLabelListFragment.class)).getAdapter().getItemCount() - 1);

        // Play: off Wi-Fi the app asks first, then the video plays full screen.
        detail.findViewById(R.id.text_video_detail_play).performClick();
        // Confirms the dialog that appears before playing off Wi-Fi.
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        VideoFullscreenActivity player = next(detail, VideoFullscreenActivity.class);
        // The player's VideoView is found by search, since its place in the layout is not fixed by
        // any id used here.
        VideoView video = findVideoView(player.getWindow().getDecorView());
        // START means the shadow recorded a start call on the view.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The video URI points at the stub's own base URL.
        assertEquals(stub.url() + "/video.example/31.mp4", shadowOf(video).getVideoURIString());
        // Tests the fullscreen bit in the window's flags mask rather than comparing the whole
        // value.
        assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The collections module's "more" lists the collections; one shows its videos.
        tab.findViewById(R.id.headertitle_video_collection).findViewById(R.id.text_view_module_header_change).performClick();
        // The collections header's button has the same id as the hot module's 换一批, but here it
        // opens a screen from home.
        VideoCollectionsActivity collections = next(home, VideoCollectionsActivity.class);
        RecyclerView collectionList = (RecyclerView) collections.findViewById(R.id.common_recyclerview);
        // As with the label list, one row beyond the two collections is counted.
        assertEquals(2, collectionList.getAdapter().getItemCount() - 1);
        // Position 1 is the collection that is opened.
        item(collectionList, 1).performClick();
        VideoCollectionsDetailActivity collection = next(collections, VideoCollectionsDetailActivity.class);
        RecyclerView collectionVideos = (RecyclerView) collection.findViewById(R.id.common_recyclerview);
        // In the collection's list, position 2 is 海边小屋.
        assertEquals("海边小屋", text(collectionVideos, 2, R.id.text_video_item_normal_title));
    }

    /**
     * The stub answers the tab's home request with an error code and message and no data.
     */
    @Test
    public void videosTabShowsTheServersRefusal() throws Exception {
        // Replacing the route before home starts means the tab's first load already gets the
        // refusal.
        stub.server().get("/api.example/video/video/home2", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                // result builds the stub's response from a code, a message and a data payload,
                // here null.
                return StubServer.result(10002, "没有访问权限", null);
            }
        });
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.rb_home_tab_video).performClick();
        settle();

        View tab = fragment(home, VideoHomeNewFragment.class).getView();
        // The error view shows the server's message as sent.
        assertEquals("没有访问权限", ((TextView) tab.findViewById(R.id.iam_text_state_error)).getText().toString());
        // With the refusal, the category widget is never in the tab's view tree, so findViewById
        // returns null.
        assertNull(tab.findViewById(R.id.widget_video_home_category));
    }

    /**
     * Checks the given view first and then each child in order, depth first, returning the first
     * VideoView found or null if the subtree has none.
     */
    static VideoView findVideoView(View v) {
        if (v instanceof VideoView) {
            return (VideoView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                VideoView found = findVideoView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
