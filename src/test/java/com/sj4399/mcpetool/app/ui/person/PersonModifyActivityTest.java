/*
 * Tests the profile editing screen, reached by tapping the avatar on the mine tab. Edits to the
 * summary, region and nickname show on the screen and come back from the server on a later
 * sign-in. A partly edited nickname is saved whole, an avatar picked from the album is uploaded,
 * and a short phone number gets a field error with no code sent. Every test opens the screen
 * through openFromTheMineTab, and results are read from the screen, the latest toast or the stub's
 * store.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.GridView;

import com.sj4399.libs.widget.galleryfinal.PhotoSelectActivity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.map.MapScreens;
import com.sj4399.mcpetool.app.ui.submission.SubmissionTest;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.sj4399.mcpetool.app.ui.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonModifyActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theSummaryRegionAndNicknameStayAfterSigningInAgain() {
        PersonModifyActivity modify = openFromTheMineTab();
        assertEquals("建筑党，喜欢红石", text(modify, R.id.tv_summary));

        modify.findViewById(R.id.ll_modify_summary).performClick();
        // The summary screen saves through its menu item, and settle lets the new text reach the
        // modify screen.
        PersonModifySumaryActivity summary = MapScreens.next(modify, PersonModifySumaryActivity.class);
        ((EditText) summary.findViewById(R.id.text_modify_sumary)).setText("只玩红石");
        shadowOf(summary).clickMenuItem(R.id.modify_sumary);
        MapScreens.settle();
        assertEquals("只玩红石", text(modify, R.id.tv_summary));

        modify.findViewById(R.id.ll_modify_area).performClick();
        PersonModifyRegionActivity region = MapScreens.next(modify, PersonModifyRegionActivity.class);
        // Province and city are tapped in turn, with settle after each, so the city list has
        // loaded before the second tap.
        MapScreens.clickText(region.getWindow().getDecorView(), "广东");
        MapScreens.settle();
        MapScreens.clickText(region.getWindow().getDecorView(), "深圳");
        MapScreens.settle();
        assertEquals("广东深圳", text(modify, R.id.tv_area));

        modify.findViewById(R.id.ll_modify_nick).performClick();
        MapScreens.settle();
        // The nickname dialog is a DialogFragment under the tag "PersonModifyFragment", looked up
        // only after settle has run the tap.
        DialogFragment nick = (DialogFragment) modify.getSupportFragmentManager().findFragmentByTag("PersonModifyFragment");
        ((EditText) nick.getDialog().findViewById(R.id.edit_new_nick)).setText("史蒂夫");
        nick.getDialog().findViewById(R.id.btn_dlg_positive).performClick();
        MapScreens.settle();
        assertEquals("史蒂夫", text(modify, R.id.tv_nick));

        // as returns the user info from a fresh sign-in, so these assertions check what the server
        // stored rather than what the screen shows.
        UserInfoEntitiy again = SignIn.as(stub, "steve", "steve123");
        assertEquals("只玩红石", again.getIntro());
        assertEquals("广东", again.getProvince());
        assertEquals("深圳", again.getCity());
        assertEquals("史蒂夫", again.getUserName());
    }

    @Test
    public void aSelectedPartOfTheNicknameIsReplacedOrDeletedWhole() {
        PersonModifyActivity modify = openFromTheMineTab();
        modify.findViewById(R.id.ll_modify_nick).performClick();
        MapScreens.settle();
        DialogFragment nick = (DialogFragment) modify.getSupportFragmentManager().findFragmentByTag("PersonModifyFragment");
        EditText field = (EditText) nick.getDialog().findViewById(R.id.edit_new_nick);
        field.setText("史蒂夫的红石小屋一号");
        // The ten characters 史蒂夫的红石小屋一号 have 一号 at indexes 8 and 9. The replacement keeps the
        // length at ten, then delete(3, 6) removes 的红石, leaving 史蒂夫小屋二号.
        field.getText().replace(8, 10, "二号");
        field.getText().delete(3, 6);
        assertEquals("史蒂夫小屋二号", field.getText().toString());
        nick.getDialog().findViewById(R.id.btn_dlg_positive).performClick();
        MapScreens.settle();
        assertEquals("史蒂夫小屋二号", text(modify, R.id.tv_nick));
    }

    @Test
    public void anAvatarChosenInTheAlbumIsUploaded() throws Exception {
        // The album is filled with two pictures, and grid position 1 is picked below.
        SubmissionTest.Album.fill(2);
        PersonModifyActivity modify = openFromTheMineTab();

        modify.findViewById(R.id.ll_modify_head).performClick();
        modify.findViewById(R.id.btn_album).performClick();
        // The intent that modify started is built into a real PhotoSelectActivity, so its grid can
        // be clicked.
        PhotoSelectActivity album = Robolectric.buildActivity(PhotoSelectActivity.class, shadowOf(modify).getNextStartedActivity()).setup().get();
        ((GridView) album.findViewById(R.id.mclib_gf_grid)).performItemClick(null, 1, 1);
        MapScreens.settle();

        assertEquals("修改头像成功", ShadowToast.getTextOfLatestToast());
        // User 1001's stored avatars value must read 1 after one upload.
        assertEquals(1, stub.store().find("account_users", "userId", "1001").get("avatars").getAsInt());
    }

    @Test
    public void aShortPhoneNumberIsRefusedAndNoCodeIsSent() {
        // The phone test signs in as alex rather than the default account.
        PersonModifyActivity modify = openFromTheMineTab("alex", "alex123");
        modify.findViewById(R.id.ll_modify_phone).performClick();
        Dialog bind = ShadowDialog.getLatestDialog();
        EditText phone = (EditText) bind.findViewById(R.id.edit_phone_number);
        phone.setText("1380");
        bind.findViewById(R.id.text_get_verify_code).performClick();
        MapScreens.settle();

        // getError returns a CharSequence, and String.valueOf turns a missing error into "null",
        // so the comparison still fails with a readable value.
        assertEquals("无效的手机号码", String.valueOf(phone.getError()));
        assertNotEquals("短信发送成功", ShadowToast.getTextOfLatestToast());
        // An empty SMS code collection shows that the invalid number never produced a code.
        assertEquals(0, stub.store().list("money_smsCodes").size());
    }

    /**
     * The tests that need no particular account use steve.
     */
    private PersonModifyActivity openFromTheMineTab() {
        return openFromTheMineTab("steve", "steve123");
    }

    private PersonModifyActivity openFromTheMineTab(String name, String password) {
        SignIn.as(stub, name, password);
        HomeActivity home = MineTab.open();
        home.findViewById(R.id.img_person_center_user_info).performClick();
        return MapScreens.next(home, PersonModifyActivity.class);
    }
}
