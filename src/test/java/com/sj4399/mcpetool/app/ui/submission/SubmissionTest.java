/*
 * Tests resource submission end to end. One test uploads a map with a thumbnail and screenshots,
 * finds it under the user's submissions and deletes it; the others check that the texture form's
 * pack picker survives the screen being rebuilt and a trip to the home screen. Album serves as the
 * device's picture store: fill writes PNG files and registers the provider under the media
 * authority, so the photo picker's queries read them. pick opens the album activity that the form
 * started and taps positions. waitNext polls for the next started activity that names a component.
 * tap climbs parents until a click is taken. The static PICTURES list is shared across tests, and
 * fill clears it first.
 */
package com.sj4399.mcpetool.app.ui.submission;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sj4399.comm.library.mcpe.McpePaths;
import com.sj4399.libs.widget.galleryfinal.PhotoSelectActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.ui.map.MapDetailActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.submission.map.MapSubmissionListFragment;
import com.sj4399.mcpetool.app.ui.submission.map.ResourceSubmissionListActivity;
import com.sj4399.mcpetool.app.ui.submission.upload.MapSubmissionFragment;
import com.sj4399.mcpetool.app.ui.submission.upload.TextureSubmissionFragment;
import com.sj4399.mcpetool.app.util.GameHost;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.sj4399.mcpetool.app.ui.Screens.fragment;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubmissionTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void uploadsAMapWithPicturesFindsItUnderMySubmissionsAndDeletesIt() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        // Four pictures are enough for the thumbnail and for the screenshots picked below.
        Album.fill(4);
        File worlds = GameHost.installGame();
        MapDetailActivity downloaded = MapScreens.openMapDetail("1001");
        downloaded.findViewById(R.id.rpbtn_resource_download).performClick();
        // Downloading map 1001 into the game's worlds folder gives the world picker a world to
        // list; its level.dat marks that the download has finished.
        until(() -> new File(worlds, "空岛生存/level.dat").exists());

        HomeActivity home = HomeSteps.enterHome();
        clickText(home, home.getString(R.string.action_menu_upload));
        SubmissionActivity submission = next(home, SubmissionActivity.class);
        MapSubmissionFragment form = fragment(submission, MapSubmissionFragment.class);
        View page = form.getView();
        // The category tags load from the server, so the form is used only once one of them shows.
        until(() -> findText(page, "生存") != null);

        page.findViewById(R.id.btn_choosebutton_front_select).performClick();
        MapScreens.settle();
        ListView worldsList = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 of the world dialog is the downloaded world, which the result text names
        // later.
        worldsList.performItemClick(null, 0, 0);
        // The category text itself may not take a tap, so tap climbs to the parent that does.
        tap(findText(page.findViewById(R.id.flow_submission_category), "生存"));
        ((CheckBox) page.findViewById(R.id.check_submission_applyversion_item)).setChecked(true);
        ((EditText) page.findViewById(R.id.edit_submission_summary)).setText("一座漂浮在天上的空岛");
        ((CheckBox) page.findViewById(R.id.checkbox_submission_agreement)).setChecked(true);

        page.findViewById(R.id.image_submission_thumbnail).performClick();
        // A single picture needs no done tap, so the album closes on the tap itself.
        pick(submission, 0);
        ViewGroup screens = (ViewGroup) page.findViewById(R.id.ngv_submission_screencut);
        screens.getChildAt(0).performClick();
        pick(submission, 0, 1, 2, 3);
        // One screenshot too many: the preview drops it.
        screens.getChildAt(3).performClick();
        ImagePreviewActivity preview = next(submission, ImagePreviewActivity.class);
        shadowOf(preview).clickMenuItem(R.id.preview_action_delete);
        assertEquals(4, screens.getChildCount());

        page.findViewById(R.id.btn_submission_upload).performClick();
        // The upload finishes only after the server answers, so the result screen is polled for
        // instead of read at once.
        SubmissionResultActivity result = waitNext(submission, SubmissionResultActivity.class);
        // The result text names the uploaded map by its world folder's name.
        assertEquals("助手收到您的地图<空岛生存>", ((TextView) result.findViewById(R.id.text_submission_result_resource)).getText().toString());

        result.findViewById(R.id.button_submission_result_view).performClick();
        ResourceSubmissionListActivity mine = next(result, ResourceSubmissionListActivity.class);
        until(() -> findText(mine.getWindow().getDecorView(), "空岛生存") != null);
        RecyclerView list = (RecyclerView) fragment(mine, MapSubmissionListFragment.class).getView().findViewById(R.id.common_recyclerview);
        // A long press on the first submission opens a confirm dialog, and its positive button
        // deletes the submission from both the list and the store.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mclib_dialog_positive).performClick();
        until(() -> findText(mine.getWindow().getDecorView(), "空岛生存") == null);
        assertEquals(0, stub.store().list("submissions").size());
    }

    /** Taps the view, or the nearest parent that takes the tap. */
    private static void tap(View view) {
        // The loop stops at the first view, starting from the one given, whose performClick
        // reports that a click listener handled it.
        while (!view.performClick()) {
            view = (View) view.getParent();
        }
    }

    /** The screen the activity starts once the server has answered (permission requests aside). */
    private static <T extends Activity> T waitNext(Activity from, Class<T> type) {
        // A one-slot array lets the lambda hand back the intent, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        until(() -> {
            next[0] = shadowOf(from).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so intents without a
            // component are passed over and the next poll looks at later ones.
            return next[0] != null && next[0].getComponent() != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Picks the album's pictures at the positions, as the user taps them (and "done" for several). */
    private static void pick(Activity from, int... positions) {
        // The album is built from the intent the form last started, so pick must follow the tap
        // that opened it.
        PhotoSelectActivity album = Robolectric.buildActivity(PhotoSelectActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.mclib_gf_grid);
        for (int p : positions) {
            // Position and id are both p, so each tap selects the grid cell at that index.
            grid.performItemClick(null, p, p);
        }
        // Several pictures are confirmed with the done button, while a single pick returns without
        // it.
        if (positions.length > 1) {
            album.findViewById(R.id.mclib_gf_done).performClick();
        }
        MapScreens.settle();
    }

    /** The device's pictures: a media store holding PNG files. */
    public static class Album extends ContentProvider {
        /**
         * The list is static because Robolectric creates the provider instance itself, and query
         * reads the files that fill recorded.
         */
        static final List<File> PICTURES = new ArrayList<>();

        public static void fill(int count) throws Exception {
            PICTURES.clear();
            File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
            dir.mkdirs();
            for (int i = 0; i < count; i++) {
                File png = new File(dir, "picture" + i + ".png");
                Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
                // The colour is opaque black OR-ed with i times 0x3f3f3f, so picture 0 is
                // 0xff000000, picture 1 is 0xff3f3f3f and picture 3 is 0xffbdbdbd; each file
                // differs.
                bitmap.eraseColor(0xff000000 | (i * 0x3f3f3f));
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                PICTURES.add(png);
            }
            // The authority is media, the one MediaStore content URIs use, so the picker's queries
            // reach this provider.
            Robolectric.setupContentProvider(Album.class, "media");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < PICTURES.size(); i++) {
                // Each row fills the caller's projection in order with id i + 1, file path, 64 and
                // 40, which lines up only with a four-column projection in that order.
                cursor.addRow(new Object[]{i + 1, PICTURES.get(i).getPath(), 64, 40});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Nothing is written: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theTexturePickerStillListsTheLocalPacksAfterTheScreenIsRecreated() throws Exception {
        ActivityController<SubmissionActivity> screen = openTextureFormWithAPack();
        View page = fragment(screen.get(), TextureSubmissionFragment.class).getView();
        page.findViewById(R.id.btn_choosebutton_front_select).performClick();
        MapScreens.settle();
        // The first item in the picker is the name taken from the pack's manifest header.
        assertEquals("像素复古", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));

        // The device turns: the framework builds the picker again.
        screen.recreate();
        MapScreens.settle();
        // After recreation the latest dialog is the one the framework rebuilt, and it must still
        // list the pack.
        assertEquals("像素复古", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    @Test
    public void goingHomeWhileThePacksLoadShowsThePickerOnReturnAndNoError() throws Exception {
        ActivityController<SubmissionActivity> screen = openTextureFormWithAPack();
        fragment(screen.get(), TextureSubmissionFragment.class).getView().findViewById(R.id.btn_choosebutton_front_select).performClick();
        // The user goes home before the packs are read.
        screen.pause().stop();
        MapScreens.settle();
        // No toast may appear while the screen is stopped, because the test expects no error.
        assertNull(ShadowToast.getTextOfLatestToast());
        screen.restart().start().resume();
        MapScreens.settle();
        // The picker is shown once the screen is resumed, and it lists the pack read while the
        // screen was away.
        assertEquals("像素复古", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    /** The texture form, signed in, with one local resource pack ("像素复古") to pick. */
    private ActivityController<SubmissionActivity> openTextureFormWithAPack() throws Exception {
        SignIn.as(stub, "steve", "steve123");
        GameHost.installGame();
        // The pack folder sits in the game's resource packs directory, and its manifest header
        // name is what the picker lists.
        File pack = new File(McpePaths.resourcePacksDir, "像素复古");
        pack.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pack, "manifest.json"))) {
            // A fresh random uuid is written on every run, so the manifest carries a new uuid each
            // time.
            out.write(("{\"format_version\":1,\"header\":{\"name\":\"像素复古\",\"description\":\"复古\","
                    + "\"uuid\":\"" + java.util.UUID.randomUUID() + "\",\"version\":[0,0,1]}}").getBytes("UTF-8"));
        }
        // With extra_submission_type set to 3, the screen holds a TextureSubmissionFragment, which
        // the wait below looks up.
        ActivityController<SubmissionActivity> screen = Robolectric.buildActivity(SubmissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubmissionActivity.class).putExtra("extra_submission_type", 3)).setup();
        // The method returns only once the fragment's select button can be found, so callers can
        // tap it at once.
        until(() -> fragment(screen.get(), TextureSubmissionFragment.class).getView().findViewById(R.id.btn_choosebutton_front_select) != null);
        return screen;
    }
}
