/*
 * Tests the comment features of a map's detail screen and of an article page against the stub
 * server. It covers posting a comment and seeing it again on a fresh detail screen, refusing a
 * blank comment, opening the report page, and replying to an article comment. Each test signs in
 * before it opens a screen. openComments opens a map detail and turns its pager to the comments
 * page. send fills the input and taps send without waiting, so callers wait on the toast or on the
 * list.
 */
package com.sj4399.mcpetool.app.ui.resource;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.web.ChooseFileWebActivity;
import com.sj4399.mcpetool.app.ui.web.NewsWebViewActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * JUnit creates a new rule for each test, so every test starts from the stub store's initial
     * contents.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void postsACommentAndFindsItListed() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        MapDetailActivity detail = openComments("1001");
        // The test waits for an existing comment to appear, so the list has loaded before a new
        // comment is sent.
        until(() -> findText(detail.getWindow().getDecorView(), "开局只有一棵树") != null);

        send(detail, "这张地图很好玩");
        // The expected success text is read from the app's own string resource rather than written
        // out here.
        until(() -> detail.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));
        until(() -> findText(detail.getWindow().getDecorView(), "这张地图很好玩") != null);

        // A second detail activity for the same map must list the comment too, so this check does
        // not rest on the first screen's own list.
        MapDetailActivity again = openComments("1001");
        until(() -> findText(again.getWindow().getDecorView(), "这张地图很好玩") != null);

        // The report goes through the server's page for this map.
        shadowOf(again).clickMenuItem(R.id.inform);
        ChooseFileWebActivity report = next(again, ChooseFileWebActivity.class);
        // The report page URL must begin with stub.url(), and its path must carry id 1001 for the
        // map and uid 1001.
        assertEquals(stub.url() + "/api.example/site/report/report/home/type/1/rType/1/id/1001/uid/1001",
                shadowOf((WebView) report.findViewById(R.id.webview_common_content)).getLastLoadedUrl());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        MapDetailActivity detail = openComments("1001");
        until(() -> findText(detail.getWindow().getDecorView(), "开局只有一棵树") != null);

        // Two spaces are treated as empty: the app shows a toast and no comment reaches the store,
        // whose count stays at the 4 the test expects.
        send(detail, "  ");
        assertEquals("评论输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(4, stub.store().list("comments").size());
    }

    @Test
    public void repliesToACommentOfAnArticle() throws Exception {
        // The signed-in user's name is kept because the listed reply is prefixed with it.
        String name = SignIn.as(stub, "steve", "steve123").getUserName();
        // A bare activity serves only as the context the navigator starts from; next then reads
        // the activity it started.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openNewsWebViewById(from, 1, "22");
        NewsWebViewActivity article = next(from, NewsWebViewActivity.class);
        Fragment page = article.getSupportFragmentManager().findFragmentById(R.id.fragment_news_comment);
        // Reflection reads the comment fragment's private mWebView field, so this test depends on
        // that field's name.
        Field field = page.getClass().getDeclaredField("mWebView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(page);
        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself with the
        // last loaded URL, letting the fragment carry on as it would after a real load.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        until(() -> findText(article.getWindow().getDecorView(), "学到了") != null);

        RecyclerView comments = (RecyclerView) page.getView().findViewById(R.id.common_recyclerview);
        // The test expects the row at adapter position 1 to be comment 901, which is the comment
        // the store is checked for afterwards.
        comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_comment_reply_comment).performClick();
        ((EditText) article.findViewById(R.id.et_resource_comments)).setText("谢谢你的回答");
        article.findViewById(R.id.btn_resource_comments_send).performClick();
        until(() -> article.getString(R.string.reply_success).equals(ShadowToast.getTextOfLatestToast()));
        // The new reply is expected in the list as the user's name, a colon, the reply text and a
        // pending-review marker.
        until(() -> findText(comments, name + ": 谢谢你的回答（回复审核中）") != null);
        assertEquals("谢谢你的回答", stub.store().find("comments", "id", "901").getAsJsonArray("reply").get(0)
                .getAsJsonObject().get("reply").getAsString());
    }

    /**
     * Page index 2 of the detail pager is the page that the tests in this class read comments
     * from.
     */
    static MapDetailActivity openComments(String id) {
        MapDetailActivity detail = MapScreens.openMapDetail(id);
        ((ViewPager) detail.findViewById(R.id.viewpager_resource_detail)).setCurrentItem(2);
        return detail;
    }

    static void send(MapDetailActivity detail, String text) throws Exception {
        ((EditText) detail.findViewById(R.id.et_resource_comments)).setText(text);
        detail.findViewById(R.id.btn_resource_comments_send).performClick();
    }
}
