package com.sj4399.mcpetool.app.ui.texture;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.resource.ResourceListActivity;
import com.sj4399.mcpetool.app.widget.button.McRoundProgressButton;
import com.sj4399.mcpetool.data.source.entities.TextureEntity;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static com.sj4399.mcpetool.app.ui.resource.ResourceScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TexturesTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void browseDownloadAndApplyATexture() throws Exception {
        installGame("com.mojang.minecraftpe", "1.0.4", 871000401);
        ResourceListActivity resources = open(home(), R.id.text_home_module_texture, ResourceListActivity.class);
        RecyclerView home = list(resources, R.id.common_recyclerview);

        row(home, "最新材质").findViewById(R.id.text_view_module_header_change).performClick();
        TextureNewestListActivity newestScreen = next(resources, TextureNewestListActivity.class);
        RecyclerView newest = list(newestScreen, R.id.common_recyclerview);
        assertEquals(3, count(newest));
        scrollToEnd(newest);
        assertEquals(4, count(newest));
        row(newest, "像素复古").performClick();
        TextureDetailActivity detail = next(newestScreen, TextureDetailActivity.class);
        assertEquals("像素复古", ((TextView) detail.findViewById(R.id.text_resource_detail_title)).getText().toString());

        // Downloaded, the pack is installed into resource_packs, marked with its id (status 9); using
        // it puts it first in global_resource_packs.json (status 10).
        final McRoundProgressButton button = (McRoundProgressButton) detail.findViewById(R.id.rpbtn_resource_download);
        button.performClick();
        final File pack = new File(McpePaths.resourcePacksDir, "像素复古");
        waitFor(() -> button.getStatus() == 9);
        assertTrue(new File(pack, "manifest.json").exists());
        assertTrue(new File(pack, "4399texture404").exists());
        waitFor(() -> new Select().from(TextureEntity.class).querySingle() != null);
        assertEquals("404", new Select().from(TextureEntity.class).querySingle().getId());
        tapAgain(button);
        assertEquals(10, button.getStatus());
        assertTrue(globalPacks().contains("000000000404"));
    }

    private static String globalPacks() throws Exception {
        return new String(Files.readAllBytes(new File(McpePaths.PackFiles.globalResourcePacksFile).toPath()), "UTF-8");
    }

    private static int count(RecyclerView list) {
        return ((com.sj4399.comm.library.recycler.BaseSimpleRecyclerAdapter) list.getAdapter()).getData().size();
    }
}
