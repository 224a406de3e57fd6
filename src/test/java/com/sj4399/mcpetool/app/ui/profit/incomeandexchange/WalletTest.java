/*
 * Drives the wallet screens under Robolectric against a stub server, going from screen to screen
 * the way a user would. Each test signs a user in, opens the wallet from the home screen, and
 * follows taps from one activity to the next, reading the text each screen shows. The withdrawal
 * test also reads the stub's store back to check what the app sent. shows waits, through until,
 * for the text anywhere in the activity's window, because the screens fill in from server answers.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.app.Activity;
import android.view.View;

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

import static com.sj4399.mcpetool.app.ui.map.MapScreens.findText;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.next;
import static com.sj4399.mcpetool.app.ui.map.MapScreens.until;
import static org.junit.Assert.assertEquals;

/** The wallet of the "mine" tab: balance, coin records, unlocked resources, an author's paid works. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * JUnit builds a new test object for each test method, so every test gets its own
     * StubServerRule and store.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void showsBalanceRecordsAndUnlockedResources() {
        MyWalletActivity wallet = openWallet("steve", "steve123");
        shows(wallet, "5000");

        // Each tap starts a new activity from the wallet, and next builds the activity that was
        // started so it can be read.
        wallet.findViewById(R.id.widget_my_wallet_payments).performClick();
        shows(next(wallet, IncomeAndExpenseActivity.class), "每日签到");
        wallet.findViewById(R.id.widget_my_wallet_unlock_res).performClick();
        UnlockedCategoryActivity unlocked = next(wallet, UnlockedCategoryActivity.class);
        shows(unlocked, "古堡迷宫");
        unlocked.findViewById(R.id.text_unlock_record).performClick();
        shows(next(unlocked, UnlockedRecordCategoryActivity.class), "红石工厂  (助币)");
    }

    @Test
    public void anAuthorWithdrawsTheIncomeOfPaidWorks() {
        MyWalletActivity wallet = openWallet("herobrine", "herobrine123");
        shows(wallet, "120");
        // The test expects the paid works entry to be visible for herobrine, the author.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.widget_my_wallet_paid_works).getVisibility());

        wallet.findViewById(R.id.widget_my_wallet_paid_works).performClick();
        MyPaidResCategoryActivity works = next(wallet, MyPaidResCategoryActivity.class);
        shows(works, "云端神殿");
        // 红石工厂 earned its price (3元) from its one stored unlock, steve's.
        shows(works, "+3.0元");
        shows(works, "2017-05-20 10:00:00");
        works.findViewById(R.id.text_my_paid_apply_withdrawals).performClick();
        // This waits until the store holds 3 withdrawals, then expects the entry at index 0 to
        // carry money 560.0.
        until(() -> stub.store().list("money_withdrawals").size() == 3);
        assertEquals("560.0", stub.store().list("money_withdrawals").get(0).getAsJsonObject().get("money").getAsString());
        works.findViewById(R.id.text_withdrawals_record).performClick();
        shows(next(works, WithdrawalsRecordActivity.class), "金额: 560.0");
    }

    /**
     * The app is signed in only after home is entered, and the wallet is then opened from home, so
     * next reads the activity that home started.
     */
    private MyWalletActivity openWallet(String name, String password) {
        HomeActivity home = HomeSteps.enterHome();
        SignIn.as(stub, name, password);
        AppNavigator.openMyWallet(home);
        return next(home, MyWalletActivity.class);
    }

    /**
     * Searching the decor view means text inside any fragment or pager of the activity counts as
     * shown.
     */
    private static void shows(final Activity activity, final String text) {
        until(() -> findText(activity.getWindow().getDecorView(), text) != null);
    }
}
