/*
 * Tests the search screen. It covers searching maps from the map list's toolbar menu, the hot
 * words and history kept in preferences, refusing an empty word, a word that finds no map, and a
 * user search reached through the navigator. toolbar walks the view tree depth-first for the first
 * Toolbar. openSearch fires that toolbar's search action and takes the SearchActivity it started.
 * search types a word and taps the search button. Every step calls settle before returning, and
 * the tests call it again where they read state right after a tap.
 */
package com.sj4399.mcpetool.app.ui.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.Screens.list;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.settle;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void searchesMapsByWordAndKeepsTheHistory() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_map).performClick();
        ResourceListActivity maps = next(home, ResourceListActivity.class);
        SearchActivity search = openSearch(maps);
        // The hot words are stored as one comma-joined string under pref_search_hot, and the
        // default is an empty string when the key is missing.
        assertEquals("城,空岛,跑酷", PreferenceUtils.get(search, "pref_search_hot", ""));
        assertNotNull(findText(search.findViewById(R.id.search_hot_flag_flowlayout), "空岛"));

        search(search, "城");
        until(() -> findText(search.getWindow().getDecorView(), "天空之城") != null);
        RecyclerView found = list(fragment(search, SearchMapFragment.class));
        // The adapter holds one row more than the results, so an item count of 3 means the 2 maps
        // named below.
        assertEquals(2, found.getAdapter().getItemCount() - 1);
        assertNotNull(findText(found, "海底城市"));
        assertNotNull(findText(found, "天空之城"));

        // The search screen is closed and reopened from the same map list, so the history shown
        // comes from stored preferences and not from the old screen.
        search.finish();
        SearchActivity again = openSearch(maps);
        assertNotNull(findText(again.findViewById(R.id.recyclerview_search_history), "城"));
        again.findViewById(R.id.btn_search_history_clean).performClick();
        settle();
        // After clearing, the history preference must be an empty string and the history section
        // must be gone.
        assertEquals("", PreferenceUtils.get(again, "pref_search_history", ""));
        assertEquals(View.GONE, again.findViewById(R.id.view_search_history).getVisibility());
    }

    @Test
    public void anEmptyWordIsRefusedAndAWordOfOtherKindsFindsNoMap() throws Exception {
        HomeActivity home = HomeSteps.enterHome();
        home.findViewById(R.id.text_home_module_map).performClick();
        SearchActivity search = openSearch(next(home, ResourceListActivity.class));
        // A single space is refused with a toast, just as an empty box would be.
        search(search, " ");
        assertEquals("请先输入要搜索的内容", ShadowToast.getTextOfLatestToast());

        // A guide and a video are named so, but no map.
        search(search, "红石");
        View result = fragment(search, SearchMapFragment.class).getView();
        until(() -> findText(result, "暂无内容") != null);
    }

    @Test
    public void findsUsersByNameWithTheWordMarked() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // With the argument 7, the started SearchActivity holds a SearchUserFragment, which the
        // test reads below.
        AppNavigator.openSearch(mine, 7);
        SearchActivity search = next(mine, SearchActivity.class);
        until(() -> findText(search.getWindow().getDecorView(), "Notch") != null);

        // "E" finds Herobrine and Alex, which contain only a lowercase e, but not Notch, which has
        // no e. The match therefore ignores case.
        search(search, "E");
        View result = fragment(search, SearchUserFragment.class).getView();
        until(() -> findText(result, "Herobrine") != null);
        assertNotNull(findText(result, "Alex"));
        assertNull(findText(result, "Notch"));
    }

    /**
     * settle runs both before and after the menu action, so the toolbar menu exists and the
     * started search screen has filled in.
     */
    static SearchActivity openSearch(Activity from) throws Exception {
        settle();
        toolbar(from.getWindow().getDecorView()).getMenu().performIdentifierAction(R.id.menu_resource_search, 0);
        SearchActivity search = next(from, SearchActivity.class);
        settle();
        return search;
    }

    static void search(SearchActivity search, String word) throws Exception {
        ((EditText) search.findViewById(R.id.edit_search_head_keyword)).setText(word);
        search.findViewById(R.id.frame_layout_search_head_searchbtn).performClick();
        settle();
    }

    /**
     * Returns the first Toolbar in a depth-first walk, or null when the subtree has none; a null
     * from one child makes the loop go on to the next child.
     */
    private static Toolbar toolbar(View root) {
        if (root instanceof Toolbar) {
            return (Toolbar) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
