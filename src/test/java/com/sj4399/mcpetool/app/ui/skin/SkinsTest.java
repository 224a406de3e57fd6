package com.sj4399.mcpetool.app.ui.skin;

import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.sj4399.mcpetool.app.ui.resource.ResourceScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SkinsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void browseDownloadAndApplyASkin() throws Exception {
        installGame("com.mojang.minecraftpe", "1.1.0", 871010005);
        ResourceListActivity resources = open(home(), R.id.text_home_module_skin, ResourceListActivity.class);
        RecyclerView home = list(resources, R.id.common_recyclerview);

        // The newest skins come three a page; scrolling on shows the fourth.
        row(home, "最新皮肤").findViewById(R.id.text_view_module_header_change).performClick();
        RecyclerView newest = list(next(resources, SkinNewestListActivity.class), R.id.common_recyclerview);
        assertEquals(3, count(newest));
        scrollToEnd(newest);
        assertEquals(4, count(newest));

        row(home, "皮肤合辑").findViewById(R.id.btn_skin_collection).performClick();
        SkinCollectionsActivity collections = next(resources, SkinCollectionsActivity.class);
        row(list(collections, R.id.common_recyclerview), "职业皮肤").performClick();
        SkinCollectionsDetailActivity collection = next(collections, SkinCollectionsDetailActivity.class);
        row(list(collection, R.id.common_recyclerview), "厨师").performClick();
        SkinDetailActivity detail = next(collection, SkinDetailActivity.class);
        assertEquals("厨师", ((TextView) detail.findViewById(R.id.text_resource_detail_title)).getText().toString());

        // Downloading puts the skin on the game's player: its custom skin file and options.txt.
        View button = detail.findViewById(R.id.rpbtn_resource_download);
        button.performClick();
        final File custom = new File(McpePaths.PackFiles.customIconFile);
        waitFor(() -> custom.exists());
        assertEquals(64, BitmapFactory.decodeFile(custom.getPath()).getWidth());
        String options = new String(Files.readAllBytes(new File(McpePaths.PackFiles.optionsFile).toPath()), "UTF-8");
        assertTrue(options, options.contains("game_skintypefull:Standard_Custom\n"));
        waitFor(() -> new Select().from(SkinEntity.class).querySingle() != null);
        assertEquals("204", new Select().from(SkinEntity.class).querySingle().getId());

        tapAgain(button);
        assertEquals(detail.getString(R.string.skin_apply_success), ShadowToast.getTextOfLatestToast());
        assertTrue(stub.server().requests().toString().contains("log.js?skin=204&type=use"));
    }

    private static int count(RecyclerView list) {
        return ((com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter) list.getAdapter()).getData().size();
    }
}
