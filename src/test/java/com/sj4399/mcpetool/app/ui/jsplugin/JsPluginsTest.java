package com.sj4399.mcpetool.app.ui.jsplugin;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.comm.filedownloader.util.FileDownloadUtils;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceCategoryActivity;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import static com.sj4399.mcpetool.app.ui.resource.ResourceScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsPluginsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void browseDownloadAndTurnAPluginOnAndOff() throws Exception {
        installGame("com.mojang.minecraftpe", "0.14.3", 740140300);
        ResourceListActivity resources = open(home(), R.id.text_home_module_jsplugin, ResourceListActivity.class);
        RecyclerView home = list(resources, R.id.common_recyclerview);

        row(home, "最新插件").findViewById(R.id.text_view_module_header_change).performClick();
        RecyclerView newest = list(next(resources, JsNewestListActivity.class), R.id.common_recyclerview);
        assertEquals(3, count(newest));
        scrollToEnd(newest);
        assertEquals(4, count(newest));

        GridView categories = (GridView) row(home, "生物").findViewById(R.id.grid_pop_resource_menu);
        categories.performItemClick(categories.getChildAt(1), 1, 0);
        ResourceCategoryActivity category = next(resources, ResourceCategoryActivity.class);
        row(list(category, R.id.common_recyclerview), "宠物龙").performClick();
        JsDetailActivity detail = next(category, JsDetailActivity.class);
        assertEquals("宠物龙", ((TextView) detail.findViewById(R.id.text_resource_detail_title)).getText().toString());

        // Downloaded (status 5), the button turns the plugin on (8) and off (7) in pref_local_js_state.
        final McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        button.performClick();
        waitFor(() -> button.getStatus() == 5);
        File script = new File(FileDownloadUtils.getDefaultSaveFilePath("http://res.example/js/303.js"));
        assertTrue(new String(Files.readAllBytes(script.toPath()), "UTF-8").startsWith("// 宠物龙"));
        waitFor(() -> new Select().from(JsNormalEntity.class).querySingle() != null);
        assertEquals("303", new Select().from(JsNormalEntity.class).querySingle().getId());
        tapAgain(button);
        assertEquals(8, button.getStatus());
        assertTrue(state().getBoolean(script.getName(), false));
        tapAgain(button);
        assertEquals(7, button.getStatus());
        assertFalse(state().getBoolean(script.getName(), true));
    }

    @Test
    public void hiddenWhenTheGameIsAChannelPackage() throws Exception {
        installGame("com.netease.x19", "1.1.0", 871010005);
        HomeActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.text_home_module_jsplugin).getVisibility());
        ResourceListActivity resources = open(home, R.id.text_home_module_skin, ResourceListActivity.class);
        Spinner kinds = (Spinner) resources.findViewById(R.id.spinner_resource_top_menu);
        assertEquals(3, kinds.getCount());
        assertNull(withText(kinds.getRootView(), "JS插件"));
    }

    private static android.content.SharedPreferences state() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref_local_js_state", Context.MODE_PRIVATE);
    }

    private static int count(RecyclerView list) {
        return ((com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter) list.getAdapter()).getData().size();
    }
}
