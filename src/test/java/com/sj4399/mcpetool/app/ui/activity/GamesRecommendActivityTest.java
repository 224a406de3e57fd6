/*
 * Robolectric tests of the recommended-games screen, opened from the home menu against the stub
 * server. The first test checks the rows' titles, downloads the second game until its button turns
 * to open, then taps again and expects the installer intent for a file the server served. The
 * second test makes the first list request fail, so the error state shows, and expects retry to
 * load the list.
 */
package com.sj4399.mcpetool.app.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.stubserver.StubServer;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tap;
import static com.sj4399.mcpetool.app.ui.home.HomeSteps.tapAgain;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GamesRecommendActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theDrawerOpensTheServersGamesAndAGameDownloadsAndInstalls() throws Exception {
        final GamesRecommendActivity games = open();
        final RecyclerView list = (RecyclerView) games.findViewById(R.id.common_recyclerview);
        // getChildAt counts visible rows, which match positions here because the list starts at
        // the top.
        assertEquals("方块跑酷", title(list, 0));
        assertEquals("像素农场", title(list, 1));

        final TextView download = (TextView) list.getChildAt(1).findViewById(R.id.text_widget_download_button);
        tap(download);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button reads the open string once the apk has been downloaded.
                return download.getText().toString().equals(games.getString(R.string.open));
            }
        });
        tapAgain(download);

        // The second tap starts the installer, picked up as the app's last started intent.
        Intent install = HomeSteps.startedByApp();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).isFile());
        // The request log shows the apk was fetched from the stub server, not from elsewhere.
        assertTrue(stub.server().requests().contains("GET /dl.example/game/farm.apk"));
    }

    @Test
    public void aFailedLoadShowsTheErrorStateAndRetryLoads() throws Exception {
        final AtomicBoolean failed = new AtomicBoolean();
        stub.server().get("/api.example/setting/game/recommend/p/{page}", new StubServer.Handler() {
            @Override
            public StubServer.Response handle(StubServer.Request r) {
                // getAndSet returns the old value: false on the first request, which gets a 500,
                // and true on every later one, which gets page 0 of 20 stored games.
                return failed.getAndSet(true) ? StubServer.ok(stub.store().page("recommendGames", 0, 20))
                        : StubServer.Response.status(500, "down");
            }
        });
        final GamesRecommendActivity games = open();
        View retry = games.findViewById(R.id.iam_btn_state_retry);
        // The first load has already failed by the time open returns, so the retry button is
        // showing.
        assertEquals(View.VISIBLE, retry.getVisibility());

        tap(retry);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) games.findViewById(R.id.common_recyclerview);
                // The list may not exist yet while loading, hence the null check; more than one
                // row means the page arrived.
                return list != null && list.getChildCount() > 1;
            }
        });
    }

    private static GamesRecommendActivity open() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        // The tap goes to the menu item's parent view, not to its text.
        tap((View) HomeSteps.menuItem(home, home.getString(R.string.action_menu_rec_games)).getParent());
        return MapScreens.next(home, GamesRecommendActivity.class);
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_games_rec_title)).getText().toString();
    }
}
