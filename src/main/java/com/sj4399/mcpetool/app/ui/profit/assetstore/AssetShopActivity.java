/*
 * Hosts the exchange center as three tabs in a McNoScrollViewPager: virtual coins, decorations and
 * covers, in that order. The user's zhubi balance is read from LoginSdkManager at setup and on
 * every resume. It is also updated from KeywordEvent, which AssetExchangeFragment posts each time
 * it stores a balance. A ShopExchangeEvent reloads the decoration tab through its refreshView.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.Logger;
import com.sj4399.comm.library.utils.PreferenceUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.TabsPagerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.widget.McNoScrollViewPager;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.events.KeywordEvent;
import com.sj4399.mcpetool.events.ShopExchangeEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.tablayout.SlidingTabLayout;

import rx.functions.Action1;

public class AssetShopActivity extends BaseActivity {
    private static final String TAG = "AssetShopActivity";
    private TabsPagerAdapter adapter;

    private DressupShopFragment dressupShopFragment;

    @Bind(R.id.tv_asset_userid)
    TextView coins;

    @Bind(R.id.viewpager)
    McNoScrollViewPager viewpager;

    @Bind(R.id.tabs)
    SlidingTabLayout tabs;

    /**
     * Index of the tab to open first; getBundleExtras overwrites it from the extras, using 0 when
     * the key is absent.
     */
    private int type = 9;

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        type = extras.getInt("extra_assets_type", 0);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_assets_shop;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // Sets this preference flag to false each time the screen is set up.
        PreferenceUtils.put(this, "pref_update_exchange_center_notify", false);
        adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(AssetExchangeFragment.getInstance(), "虚拟币");
        dressupShopFragment = DressupShopFragment.getInstance();
        adapter.addFragment(dressupShopFragment, "装饰");
        adapter.addFragment(CoverShopFragment.getInstance(), "封面");

        viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps all three tab fragments alive while the user
        // switches between them.
        viewpager.setOffscreenPageLimit(3);
        // Tab indices follow the order of the addFragment calls: 0 for virtual coins, 1 for
        // decorations, 2 for covers.
        viewpager.setCurrentItem(type);

        tabs.setViewPager(viewpager);

        setCoins();
    }

    private void setCoins() {
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        coins.setText(userInfo.getZhubi());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the balance again on resume, so a balance that changed while another screen was in
        // front is shown.
        setCoins();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void initRxBus() {
        // Keeps the base class's subscriptions before adding this screen's two.
        super.initRxBus();
        rxSubscription.add(RxBus.getInstance().subscribeAction(KeywordEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                updateCoinsFromEvent((KeywordEvent) o);
            }

            void updateCoinsFromEvent(KeywordEvent event) {
                coins.setText(event.getKeyword());
            }
        }));
        rxSubscription.add(RxBus.getInstance().subscribeAction(ShopExchangeEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                refreshDressupShop((ShopExchangeEvent) o);
            }

            void refreshDressupShop(ShopExchangeEvent event) {
                Logger.debug(TAG, " shop exchange ");
                // dressupShopFragment is assigned in initViewAndData, so an event that arrives
                // earlier is ignored.
                if (dressupShopFragment != null) {
                    dressupShopFragment.refreshView();
                }
            }
        }));
    }
}
