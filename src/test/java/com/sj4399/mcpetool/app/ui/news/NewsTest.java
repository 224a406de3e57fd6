/*
 * Robolectric tests of the news tab, run against the stub server. The first test follows the home
 * list to the guide list, then to a guide's web page with its comments, JavaScript bridges and
 * share dialog. It then checks that a deep link opens an article by its id and that the matching
 * detail request was sent. The second test makes the home request fail and checks that the tab
 * shows a retry button instead of its list. Each test enters home, clicks the news tab and calls
 * settle before reading the fragment's list, so server answers are applied first.
 */
package com.sj4399.mcpetool.app.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.person.PersonHomeActivity;
import com.sj4399.mcpetool.app.ui.web.NewsWebViewActivity;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.ActionJsInterface;
import com.sj4399.mcpetool.app.ui.web.jsinterfaces.AndroidGameJsInterface;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.Screens.item;
import static com.sj4399.mcpetool.app.ui.Screens.list;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.settle;
import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * The rule supplies the stub server: its url() prefixes the expected page URLs, and its
     * server() is used both to override an endpoint and to read the request log.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void newsTabListsArticleOpensWholeOrByIdAndSharing() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.rb_home_tab_news).performClick();
        // Without settling, the list would be read before the home response fills it.
        settle();
        RecyclerView homeList = list(fragment(home, NewsHomeFragment.class));
        // Position 2 of the home list is expected to hold the version-notes article, so the order
        // of the home response and the adapter's layout of modules and items fixes this index.
        assertEquals("版本更新说明", text(homeList, 2, R.id.text_news_item_home_title));

        // The guides' header opens the guide list; a guide opens its page, passed in whole.
        item(homeList, 4).findViewById(R.id.text_view_module_header_change).performClick();
        // next returns the activity that home started, built up so its fragments can be read.
        NewsListActivity guides = next(home, NewsListActivity.class);
        RecyclerView guideList = list(guides.getSupportFragmentManager().findFragmentById(R.id.common_content));
        // The adapter holds one row more than the guides, and that row is subtracted here, so
        // exactly two guides are expected.
        assertEquals(2, guideList.getAdapter().getItemCount() - 1);
        assertEquals("红石入门", text(guideList, 1, R.id.text_news_item_normal_title));
        // Clicking position 1, the row whose title was just checked, opens that guide's page.
        item(guideList, 1).performClick();
        NewsWebViewActivity guide = next(guides, NewsWebViewActivity.class);
        assertEquals("攻略详情", guide.getTitle().toString());
        WebView page = webView(guide);
        // The guide with id 22 loads its page from the stub's base URL plus the article page path.
        assertEquals(stub.url() + "/api.example/article/page/22", shadowOf(page).getLastLoadedUrl());
        // The comment list sits in the same fragment that holds the web view, so it is read after
        // webView has reported the page loaded.
        RecyclerView article = list(guide.getSupportFragmentManager().findFragmentById(R.id.fragment_news_comment));
        assertEquals("学到了", text(article, 1, R.id.text_comment_content));

        // The page's bridge opens a user's home.
        ((ActionJsInterface) shadowOf(page).getJavascriptInterface("actionjs")).openPersonHome("1001", "小明");
        // The bridge call starts PersonHomeActivity from the guide's activity; only the class of
        // the next started intent is compared.
        assertEquals(PersonHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Asked before the page set up a game download, the bridge has none downloaded.
        assertFalse(((AndroidGameJsInterface) shadowOf(page).getJavascriptInterface(AndroidGameJsInterface.INTERFACE_NAME)).isAppDownloaded());

        // Sharing to QQ goes through the share dialog; the share SDK's stand-in fails, and says so.
        shadowOf(guide).clickMenuItem(R.id.resource_share);
        // The latest dialog is the share dialog that the menu item opened; its QQ row is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_share_qq).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // A link into the app opens an article by its id.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mcpetool://app/news?type=0&id=12"), home, HomeActivity.class);
        // setup runs the activity through create, start and resume, so the view intent is handled
        // as on a real launch.
        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class, link).setup().get();
        NewsWebViewActivity news = next(linked, NewsWebViewActivity.class);
        assertEquals(stub.url() + "/api.example/article/page/12", shadowOf(webView(news)).getLastLoadedUrl());
        // The request log is the failure message, so a mismatch shows what was requested; the
        // detail path carries type 0 and id 12 from the link's query.
        assertTrue(stub.server().requests().toString(),
                stub.server().requests().contains("GET /api.example/article/article/detail/type/0/id/12/version/2.4.4"));
    }

    @Test
    public void newsTabShowsTheNetworkErrorWhenTheServerFails() throws Exception {
        // The home article endpoint answers 500 with "down" for this test, before home is entered.
        stub.server().get("/api.example/article/article/home", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                return StubServer.Response.status(500, "down");
            }
        });
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.rb_home_tab_news).performClick();
        settle();

        // The fragment's root view is searched for the state views.
        View page = fragment(home, NewsHomeFragment.class).getView();
        assertNotNull(page.findViewById(R.id.iam_btn_state_retry));
        // With the retry button present and the recycler view absent, the page is in its error
        // state and not in its list state.
        assertNull(page.findViewById(R.id.common_recyclerview));
    }

    /** The article's page, once the web engine (absent here) reports it loaded. */
    static WebView webView(NewsWebViewActivity activity) throws Exception {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_news_comment);
        // Reflection reads the fragment's private mWebView field, so renaming that field makes
        // getDeclaredField throw NoSuchFieldException here.
        java.lang.reflect.Field field = fragment.getClass().getDeclaredField("mWebView");
        field.setAccessible(true);
        WebView page = (WebView) field.get(fragment);
        // onPageFinished is called by hand with the last loaded URL, then settle applies what the
        // client does once a page has loaded.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        settle();
        return page;
    }
}
