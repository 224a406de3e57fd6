/*
 * Tests of the coin shop, opened through AppNavigator.openAssetShop. Steve buys a decoration,
 * which cuts his stored coins to 4900, and then wears it; a cover's preview offers the cover.
 * Steve also exchanges goods until his stored coins reach 4000, while alex gets the bind-phone
 * prompt. openShop signs in after entering home, and exchange waits for the goods row before
 * tapping. Coins are always read from the stub store's account_users record.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.home.HomeActivity;
import com.sj4399.mcpetool.app.ui.home.HomeSteps;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.extsdk.usercenter.SignIn;
import com.sj4399.stubserver.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.sj4399.mcpetool.app.ui.map.MapScreens.clickText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The asset shop: a decoration bought with coins and worn; goods exchanged for coins, once a phone is bound. */
@RunWith(RobolectricTestRunner.class)
public class AssetShopTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void aBoughtDecorationCostsCoinsAndCanBeWorn() throws Exception {
        AssetShopActivity shop = openShop("steve", "steve123");
        clickText(shop, "金色头像框");
        DecorationPreviewActivity preview = next(shop, DecorationPreviewActivity.class);
        final Button button = (Button) preview.findViewById(R.id.btn_exchange_decoration);

        button.performClick();
        // The label changes to 使用 only once the purchase response has arrived, so it is polled.
        until(() -> "使用".equals(button.getText().toString()));
        assertEquals("4900", coins("1001"));
        Thread.sleep(1100); // the button takes one tap a second
        button.performClick();
        until(() -> "使用中".equals(button.getText().toString()));
        // After the second tap, the asset record with id 11 must hold status 2.
        assertEquals(2, stub.store().find("money_userAssets", "id", "11").get("status").getAsInt());

        // A cover's preview offers the cover.
        clickText(shop, "封面");
        clickText(shop, "星空封面");
        CoverPreviewActivity cover = next(shop, CoverPreviewActivity.class);
        assertEquals("兑换封面", ((Button) cover.findViewById(R.id.btn_exchange_decoration)).getText().toString());
    }

    @Test
    public void goodsAreExchangedForCoins() {
        AssetShopActivity shop = openShop("steve", "steve123");
        exchange(shop, "10个Q币");
        DialogFragment dialog = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("exchange");
        ((EditText) dialog.getDialog().findViewById(R.id.edit_dlg_exchange_number)).setText("12345");
        ((EditText) dialog.getDialog().findViewById(R.id.edit_dlg_exchange_second_number)).setText("12345");
        dialog.getDialog().findViewById(R.id.btn_dlg_exchange_positive).performClick();

        // The exchange has gone through once steve's stored coins read 4000; until polls for that.
        until(() -> "4000".equals(coins("1001")));
    }

    @Test
    public void exchangeAsksToBindAPhoneFirst() {
        AssetShopActivity shop = openShop("alex", "alex123");

        exchange(shop, "10个Q币");
        // The prompt is matched against the string resource, so the check follows the resource
        // text.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shop.getString(R.string.no_bind_phone_message)));
    }

    private AssetShopActivity openShop(String name, String password) {
        HomeActivity home = HomeSteps.enterHome();
        SignIn.as(stub, name, password);
        AppNavigator.openAssetShop(home, 0);
        return next(home, AssetShopActivity.class);
    }

    /**
     * Taps the exchange button of the goods' row once the screen's requests came back (until the
     * server said whether a phone is bound, a tap goes to the balance check).
     */
    private void exchange(AssetShopActivity shop, String goods) {
        // The row is searched only once the goods' text is on screen.
        until(() -> findText(shop.getWindow().getDecorView(), goods) != null);
        StubServerRule.quiet();
        View row = (View) findText(shop.getWindow().getDecorView(), goods).getParent();
        // The loop climbs the parents of the text view until one of them contains the exchange
        // button.
        while (row.findViewById(R.id.btn_exchange_center_exchange) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn_exchange_center_exchange).performClick();
        // Idling the main looper runs the tap's posted work, so the exchange dialog or prompt
        // exists when the caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    private String coins(String userId) {
        return stub.store().find("account_users", "userId", userId).get("zhubi").getAsString();
    }
}
