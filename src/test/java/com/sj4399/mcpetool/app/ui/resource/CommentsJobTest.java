package com.sj4399.mcpetool.app.ui.resource;

import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.web.ChooseFileWebActivity;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsJobTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @After
    public void signOut() {
        SignIn.out();
    }

    @Test
    public void postsACommentAndFindsItListed() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        MapDetailActivity detail = openComments("1001");
        until(() -> findText(detail.getWindow().getDecorView(), "开局只有一棵树") != null);

        send(detail, "这张地图很好玩");
        until(() -> detail.getString(R.string.comment_success).equals(ShadowToast.getTextOfLatestToast()));

        MapDetailActivity again = openComments("1001");
        until(() -> findText(again.getWindow().getDecorView(), "这张地图很好玩") != null);

        // The report goes through the server's page for this map.
        shadowOf(again).clickMenuItem(R.id.inform);
        ChooseFileWebActivity report = next(again, ChooseFileWebActivity.class);
        assertEquals(stub.url() + "/api.example/site/report/report/home/type/1/rType/1/id/1001/uid/1001",
                shadowOf((WebView) report.findViewById(R.id.webview_common_content)).getLastLoadedUrl());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        MapDetailActivity detail = openComments("1001");
        until(() -> findText(detail.getWindow().getDecorView(), "开局只有一棵树") != null);

        send(detail, "  ");
        assertEquals("评论输入内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(4, stub.store().list("comments").size());
    }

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
