/*
 * Tests of the world editor run under Robolectric against a level.dat file on disk. Each test
 * builds a world folder "w1" under the directory GameHost.installGame returns, writes the stub
 * server's level.dat bytes into it, and opens ModifyWorldActivity on that path. The tests then
 * drive the editor's buttons, popup menus and dialogs, and check the results by reading level.dat
 * back through LevelDataConverter. Writes reach the file after the clicks, so the checks poll with
 * until. The helpers handle small jobs: popupButton taps inside the latest popup window, read
 * parses the file, and slots renders the inventory past the hot bar as a string that can be
 * compared.
 */
package com.sj4399.mcpetool.app.ui.modify;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.localresource.LocalResourceActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.mcsdk.editor.InventorySlot;
import com.sj4399.mcpetool.mcsdk.editor.ItemStack;
import com.sj4399.mcpetool.mcsdk.editor.Level;
import com.sj4399.mcpetool.mcsdk.editor.LevelDataConverter;
import com.sj4399.mcpetool.mcsdk.editor.item.Vector3f;
import com.sj4399.stubserver.StubServerRule;
import com.sj4399.stubserver.routes.MapRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WorldEditorTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void changesASlotTheGameModeAndATeleportPointInLevelDat() throws Exception {
        // Every test here uses this same world folder layout, and level.dat inside it is both what
        // the editor edits and what every assertion reads back.
        File world = new File(GameHost.installGame(), "w1");
        world.mkdirs();
        final File levelDat = new File(world, "level.dat");
        try (FileOutputStream out = new FileOutputStream(levelDat)) {
            // The world name written here is the text the tests wait for on screen before they
            // touch any button.
            out.write(MapRoutes.levelDat("编辑世界"));
        }

        // The local maps' edit button opens the editor on ARM only, as the code checks; elsewhere
        // the editor is opened from its own intent.
        LocalResourceActivity local = Robolectric.buildActivity(LocalResourceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalResourceActivity.class)).setup().get();
        // The edit button belongs to a row of the local list, so the test waits until the row for
        // this world is shown before tapping it.
        until(() -> findText(local.getWindow().getDecorView(), "编辑世界") != null);
        local.findViewById(R.id.btn_localresource_map_item_mod).performClick();
        final ModifyWorldActivity editor;
        // The path depends on Build.CPU_ABI. On ARM the click starts the editor. On any other ABI
        // a toast names that ABI, no activity starts, and the editor is opened directly with the
        // world path in extra_modify_path.
        if (Build.CPU_ABI.toLowerCase().contains("arm")) {
            editor = next(local, ModifyWorldActivity.class);
        } else {
            assertEquals("不支持" + Build.CPU_ABI + "架构的CPU", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(local).getNextStartedActivity());
            editor = MapScreens.open(ModifyWorldActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    ModifyWorldActivity.class).putExtra("extra_modify_path", world.getPath()));
        }
        until(() -> findText(editor.getWindow().getDecorView(), "编辑世界") != null);

        // Game mode: creative.
        editor.findViewById(R.id.btn_modify_game_type).performClick();
        // Each tap flips the game type, so the first tap must write 1 and the second must bring it
        // back to 0; until polls because the change shows only in the file.
        until(() -> read(levelDat).getGameType() == 1);
        editor.findViewById(R.id.btn_modify_game_type).performClick();
        until(() -> read(levelDat).getGameType() == 0);

        // Slots: add a stack of dirt from the materials, take the stone out of the backpack.
        editor.findViewById(R.id.mcmiv_modify_world_add_inventory).performClick();
        // The add button opens the materials screen. Tapping a material opens its popup menu, and
        // popupButton then presses add.
        InventorylActivity inventory = next(editor, InventorylActivity.class);
        clickText(inventory, "泥土");
        popupButton(R.id.btn_inventory_menu_add);
        // slots lists only entries from index 9 on. The two expected strings differ only by the
        // leading 1x5 entry, which taking the stone out of the backpack removes.
        until(() -> slots(levelDat).equals("1x5 4x10 3x64 "));
        editor.findViewById(R.id.mcmiv_modify_world_backpack).performClick();
        BackPackActivity backpack = next(editor, BackPackActivity.class);
        clickText(backpack, "石头");
        // In the backpack the same popup button id takes the material out, as popupButton's
        // comment says.
        popupButton(R.id.btn_inventory_menu_add);
        until(() -> slots(levelDat).equals("4x10 3x64 "));

        // Teleport: keep the player's place as a point, move in the game, teleport back.
        editor.findViewById(R.id.mcmiv_modify_world_tppotin).performClick();
        TransMitActivity transmit = next(editor, TransMitActivity.class);
        transmit.findViewById(R.id.tp_submit).performClick();
        // Tapping submit opens a dialog for naming the point; the latest dialog is that dialog,
        // and the name typed into it is later the text tapped to teleport.
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.ed_transmit_name)).setText("家");
        save.findViewById(R.id.btn_transmit_save_ok).performClick();
        // The player is moved to (100, 70, 100) by writing level.dat directly, outside the editor,
        // so that teleporting back has a visible effect.
        Level moved = read(levelDat);
        moved.getPlayer().setLocation(new Vector3f(100, 70, 100));
        LevelDataConverter.write(moved, levelDat);
        // The editor leaves the teleport screen, and settle(1000) gives it time before the screen
        // is opened again with the saved point listed.
        MapScreens.back(editor);
        MapScreens.settle(1000);
        editor.findViewById(R.id.mcmiv_modify_world_tppotin).performClick();
        transmit = next(editor, TransMitActivity.class);
        clickText(transmit, "家");
        // Teleporting to the saved point writes back the place saved earlier, x 10.5 and z -20.5,
        // and not the 100 written above; the zero delta asks for exact floats.
        until(() -> read(levelDat).getPlayer().getLocation().getX() == 10.5f);
        assertEquals(-20.5f, read(levelDat).getPlayer().getLocation().getZ(), 0);
    }

    @Test
    public void aSearchWithNoMatchLeavesNoRowsOfTheLastSearch() throws Exception {
        File world = new File(GameHost.installGame(), "w1");
        world.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(world, "level.dat"))) {
            out.write(MapRoutes.levelDat("编辑世界"));
        }
        ModifyWorldActivity editor = MapScreens.open(ModifyWorldActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyWorldActivity.class).putExtra("extra_modify_path", world.getPath()));
        until(() -> findText(editor.getWindow().getDecorView(), "编辑世界") != null);
        editor.findViewById(R.id.mcmiv_modify_world_add_inventory).performClick();
        InventorylActivity inventory = next(editor, InventorylActivity.class);
        EditText search = (EditText) inventory.findViewById(R.id.et_fragment_material_search);
        View rows = inventory.findViewById(R.id.recycle_material_content);

        // First a matching search fills the rows with the material, so the test then has old rows
        // to check against.
        search.setText("泥土");
        until(() -> findText(rows, "泥土") != null);
        // A search with no match must show the empty view and drop the rows of the earlier search;
        // only settle runs before the check, with no polling.
        search.setText("没有这种东西");
        MapScreens.settle();
        assertEquals(View.VISIBLE, inventory.findViewById(R.id.tv_inventory_fragment_empty).getVisibility());
        assertNull(findText(rows, "泥土"));
    }

    @Test
    public void aMaterialAddedToAnEmptyInventoryTakesSlotNine() throws Exception {
        File world = new File(GameHost.installGame(), "w1");
        world.mkdirs();
        File levelDat = new File(world, "level.dat");
        try (FileOutputStream out = new FileOutputStream(levelDat)) {
            out.write(MapRoutes.levelDat("编辑世界"));
        }
        // The inventory is emptied in the file before the editor opens, so the editor starts from
        // an empty list.
        Level empty = read(levelDat);
        empty.getPlayer().setInventory(new java.util.ArrayList<InventorySlot>());
        LevelDataConverter.write(empty, levelDat);
        ModifyWorldActivity editor = MapScreens.open(ModifyWorldActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyWorldActivity.class).putExtra("extra_modify_path", world.getPath()));
        until(() -> findText(editor.getWindow().getDecorView(), "编辑世界") != null);

        editor.findViewById(R.id.mcmiv_modify_world_add_inventory).performClick();
        clickText(next(editor, InventorylActivity.class), "泥土");
        popupButton(R.id.btn_inventory_menu_add);
        // One add to an empty inventory must give ten entries, with the new stack at index 9 and
        // slot number 9, the first place after the nine hot bar entries that slots skips.
        until(() -> read(levelDat).getPlayer().getInventory().size() == 10);
        assertEquals(9, read(levelDat).getPlayer().getInventory().get(9).getSlot());
    }

    /** Taps the first button of the material's popup menu: add, or delete in the backpack. */
    private static void popupButton(int id) {
        // Robolectric's shadow application keeps the latest popup window shown, so the button is
        // looked up in that window's content view. It fails if no popup has been shown.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(id).performClick();
    }

    private static Level read(File levelDat) throws Exception {
        // A fresh read on each call, so the polling checks see what the editor has written since
        // the last one.
        return LevelDataConverter.read(levelDat);
    }

    /** The inventory after the hot bar: "id x count" of each slot. */
    private static String slots(File levelDat) throws Exception {
        // The loop starts at index 9, so an inventory of nine or fewer entries gives "". Each
        // entry is written as id, x, amount and a space, which is why the expected strings end in
        // a space.
        StringBuilder sb = new StringBuilder();
        java.util.List<InventorySlot> slots = read(levelDat).getPlayer().getInventory();
        for (int i = 9; i < slots.size(); i++) {
            sb.append(slots.get(i).getContents().getId()).append('x').append(slots.get(i).getContents().getAmount()).append(' ');
        }
        return sb.toString();
    }

    @Test
    public void removingTheLastMaterialOfTheBackpackLeavesNoRow() throws Exception {
        File world = new File(GameHost.installGame(), "w1");
        world.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(world, "level.dat"))) {
            out.write(MapRoutes.levelDat("编辑世界"));
        }
        ModifyWorldActivity editor = MapScreens.open(ModifyWorldActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyWorldActivity.class).putExtra("extra_modify_path", world.getPath()));
        until(() -> findText(editor.getWindow().getDecorView(), "编辑世界") != null);
        editor.findViewById(R.id.mcmiv_modify_world_backpack).performClick();
        BackPackActivity backpack = next(editor, BackPackActivity.class);
        View rows = backpack.findViewById(R.id.rv_inventory_list);

        // Taking out the stone and then the cobblestone empties the backpack, so the empty view
        // must show and no row of the cobblestone may remain.
        clickText(backpack, "石头");
        popupButton(R.id.btn_inventory_menu_add);
        clickText(backpack, "圆石");
        popupButton(R.id.btn_inventory_menu_add);
        MapScreens.settle();
        assertEquals(View.VISIBLE, backpack.findViewById(R.id.tv_inventory_empty).getVisibility());
        assertNull(findText(rows, "圆石"));
    }

    @Test
    public void twoSlotsOfOneMaterialShowTheirOwnAmountsInTheBackpack() throws Exception {
        File world = new File(GameHost.installGame(), "w1");
        world.mkdirs();
        File levelDat = new File(world, "level.dat");
        try (FileOutputStream out = new FileOutputStream(levelDat)) {
            out.write(MapRoutes.levelDat("编辑世界"));
        }
        Level level = read(levelDat);
        // Adds slot 12 holding a stack of id 1 with amount 7 before the editor opens, next to the
        // 1x5 stack the file already holds.
        level.getPlayer().getInventory().add(new InventorySlot((byte) 12, new ItemStack((short) 1, (short) 0, 7)));
        LevelDataConverter.write(level, levelDat);
        ModifyWorldActivity editor = MapScreens.open(ModifyWorldActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifyWorldActivity.class).putExtra("extra_modify_path", world.getPath()));
        until(() -> findText(editor.getWindow().getDecorView(), "编辑世界") != null);
        editor.findViewById(R.id.mcmiv_modify_world_backpack).performClick();
        View rows = next(editor, BackPackActivity.class).findViewById(R.id.rv_inventory_list);
        MapScreens.settle();

        // Both amounts must show, so two slots of one material stay as separate rows with their
        // own counts.
        assertNotNull(findText(rows, "5"));
        assertNotNull(findText(rows, "7"));
    }
}
