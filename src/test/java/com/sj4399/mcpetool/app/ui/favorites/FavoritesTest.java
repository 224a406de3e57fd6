/*
 * Favorites and unfavorites resources while a favorites list is open, checking the screen and the
 * stub's "favorites" table each time. The first test likes a map from its detail, finds it in the
 * favorites list, and unlikes it there. It then removes and restores a favorite from the heart on
 * a list row. The second test favorites a video from its detail and expects the open favorites
 * list to show it. Repeated taps use `tapAgain` because a one-second guard swallows a second tap
 * on the same view.
 */
package com.sj4399.mcpetool.app.ui.favorites;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.ui.video.VideoDetailAcitity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.row;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void favoritesAMapFindsItInTheListAndRemovesIt() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_map).performClick();
        ResourceListActivity maps = next(home, ResourceListActivity.class);
        clickText(maps, "空岛生存");
        MapDetailActivity detail = next(maps, MapDetailActivity.class);
        // The like button is used only after the detail has loaded its description.
        until(() -> findText(detail.getWindow().getDecorView(), "空岛生存的介绍") != null);

        TextView like = (TextView) detail.findViewById(R.id.btn_resource_detail_like);
        like.performClick();
        // Once the favorite is saved, the like label turns into the cancel label.
        until(() -> like.getText().toString().equals(detail.getString(R.string.like_cancel)));

        // The favorites screen is opened from home's menu item, while the map detail stays open
        // behind it.
        clickText(home, detail.getString(R.string.action_menu_melike));
        FavoriteActivity favorites = next(home, FavoriteActivity.class);
        until(() -> findText(favorites.getWindow().getDecorView(), "空岛生存") != null);
        clickText(favorites, "空岛生存");
        MapDetailActivity reopened = next(favorites, MapDetailActivity.class);
        // A detail opened from the favorites list shows the map as already favorited.
        until(() -> ((TextView) reopened.findViewById(R.id.btn_resource_detail_like)).getText().toString()
                .equals(detail.getString(R.string.like_cancel)));

        // The first detail's like button is tapped again after the guard, which takes the favorite
        // away.
        HomeSteps.tapAgain(like);
        until(() -> like.getText().toString().equals(detail.getString(R.string.like)));
        // The favorites list that is still open drops the map, and the stub no longer holds a
        // favorite with typeId "1001".
        until(() -> findText(favorites.getWindow().getDecorView(), "空岛生存") == null);
        assertNull(stub.store().find("favorites", "typeId", "1001"));

        // The heart of a row (it sends the id without a type) takes the favorite away.
        ((ViewPager) favorites.findViewById(R.id.viewpager)).setCurrentItem(1);
        View row = row(favorites, "宇航员");
        row.findViewById(R.id.ll_favorite_btn).performClick();
        // The row's checkbox unchecks once the removal is done.
        until(() -> !((CheckBox) row.findViewById(R.id.btn_favorite)).isChecked());
        assertNull(stub.store().find("favorites", "typeId", "203"));
        clickText(home, detail.getString(R.string.action_menu_melike));
        FavoriteActivity again = next(home, FavoriteActivity.class);
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Waiting for another item, "骑士", proves the reopened list has loaded, so the missing
        // "宇航员" row is a real absence.
        until(() -> findText(again.getWindow().getDecorView(), "骑士") != null);
        assertNull(findText(again.getWindow().getDecorView(), "宇航员"));
        // Tapping the same heart again puts the favorite back.
        HomeSteps.tapAgain(row.findViewById(R.id.ll_favorite_btn));
        // Both the checkbox and the stub record must come back before the test ends.
        until(() -> ((CheckBox) row.findViewById(R.id.btn_favorite)).isChecked() && stub.store().find("favorites", "typeId", "203") != null);
    }

    @Test
    public void aVideoFavoritedFromItsDetailJoinsTheOpenFavoritesList() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        HomeActivity home = HomeSteps.enterHome();
        clickText(home, home.getString(R.string.action_menu_melike));
        FavoriteActivity favorites = next(home, FavoriteActivity.class);
        ((ViewPager) favorites.findViewById(R.id.viewpager)).setCurrentItem(4);
        // The list on this page must have loaded before the video detail opens over it.
        until(() -> findText(favorites.getWindow().getDecorView(), "自动门") != null);

        AppNavigator.openVideoDetailById(favorites, "33");
        VideoDetailAcitity video = next(favorites, VideoDetailAcitity.class);
        until(() -> findText(video.getWindow().getDecorView(), "城堡建造") != null);
        video.findViewById(R.id.text_video_detail_favorite).performClick();
        // The favorites screen opened earlier shows the new video without being opened again.
        until(() -> findText(favorites.getWindow().getDecorView(), "城堡建造") != null);
    }
}
