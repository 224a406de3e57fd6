/*
 * Shows the user's zhubi value and a list of goods to exchange, with entries to the history screen
 * and a manual refresh. Setup first shows the locally held zhubi from LoginSdkManager, then asks
 * the presenter for the goods list and a fresh value. The presenter answers through showGoodsList,
 * showZhubi, saveProperty, stopRefreshZhubiAnim and showExchangeError. Tapping a good compares its
 * coin price with mZhubi: if the price is too high a dialog or toast appears, otherwise an
 * exchange dialog opens, and its sendNumber callback has the presenter exchange the remembered
 * entity. A rotating icon runs during a manual refresh until a new value is shown.
 */
package com.sj4399.mcpetool.app.ui.profit;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VirtualGoodsExchangeAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.IUserAssetsDetailPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.UserAssetsDetailPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IUserAssetsDetailView;
import com.sj4399.mcpetool.app.widget.dialog.McExchangeDialogFragment;
import com.sj4399.mcpetool.data.source.entities.CoinRecordEntity;
import com.sj4399.mcpetool.data.source.preference.NavigationPreference;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.List;

import rx.functions.Action1;

/**
 * 描述：用户资产明细界面
 */
public class UserAssetsDetailActivity extends BaseActivity
        implements VirtualGoodsExchangeAdapter.OnVirtualGoodsClickListener,
        IUserAssetsDetailView, McExchangeDialogFragment.onRequestExchangeCallBack {

    private IUserAssetsDetailPresenter mPresenter;
    private VirtualGoodsExchangeAdapter mVirtualAdapter;
    /**
     * The good chosen last for exchange; it is set in onVirtualGoodsClick before the dialog opens
     * and read in sendNumber.
     */
    private CoinRecordEntity mEntity;
    /**
     * The zhubi string shown last; every price check parses it as an integer, so it must hold
     * decimal digits or parseInt throws NumberFormatException.
     */
    private String mZhubi;

    @Bind(R.id.text_assets_detial_exchage_center_desc) TextView mExchangeRatioText;//兑换比例
    @Bind(R.id.llistview_assets_detial_exchage_center) LinearListView mListView;
    @Bind(R.id.text_assets_detail_money) TextView mUserHaveCurrencyText;//用户现有钱数
    @Bind(R.id.text_assets_detail_history) TextView mHistoryBtn;
    @Bind(R.id.img_user_assets_refresh) ImageView mRefreshImage;
    @Bind(R.id.llayout_user_assets_refresh) LinearLayout mRefreshZhubiLayout;


    /**
     * Built by initAnimation, which initViewAndData calls before the presenter exists.
     */
    private ObjectAnimator mRefreshAnimator;


    @Override
    protected void initToolBar() {
        setTitle(R.string.user_assets_detail);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_user_assets_detail;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(this, R.id.llayout_assets_detail_root);
    }

    @Override
    protected void initViewAndData() {
        initAnimation();

        // getUserInfo must return a user here; a null result throws NullPointerException.
        showZhubi(LoginSdkManager.getInstance().getUserInfo().getZhubi());//初始化时候展示本地主助币
        mPresenter = new UserAssetsDetailPresenterImpl(this);
        mPresenter.loadGoodsList();
        mPresenter.refreshZhubi();


        ClickThrottle.throttleClick(mHistoryBtn, new Action1() {
            @Override public void call(Object o) {
                AppNavigator.openIncomeAndExpense(UserAssetsDetailActivity.this);
            }
        });

        ClickThrottle.throttleClick(mRefreshZhubiLayout, new Action1() {
            @Override public void call(Object o) {
                // The spinner starts before the request and turns until showZhubi, or a direct
                // stopRefreshZhubiAnim from the presenter, ends it.
                startRefreshZhubiAnim();
                mPresenter.refreshZhubi();
            }
        });


    }

    private void initAnimation() {
        // One full turn every 500 ms, restarting from 0 until end is called.
        mRefreshAnimator =
                ObjectAnimator.ofFloat(mRefreshImage, "rotation", new float[] { 0, 360 }).setDuration(500);
        mRefreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mRefreshAnimator.setRepeatMode(ValueAnimator.RESTART);
    }

    public void startRefreshZhubiAnim() {
        // Ending the animation first makes a repeated tap restart the rotation from 0 instead of
        // calling start on a running animator.
        stopRefreshZhubiAnim();
        mRefreshAnimator.start();
    }

    @Override public void stopRefreshZhubiAnim() {
        if (mRefreshImage != null) {
            // end jumps to the final value of 360 degrees, which looks the same as the starting
            // position.
            mRefreshAnimator.end();
            mRefreshImage.clearAnimation();
        }
    }

    @Override
    public void showGoodsList(List<CoinRecordEntity> mEntities) {
        mVirtualAdapter = new VirtualGoodsExchangeAdapter(this, mEntities, this);
        mListView.setAdapter(mVirtualAdapter);
    }

    @Override
    public void showZhubi(String zhubi) {
        // Every new value stops the spinner, whether it is the local value or a refreshed one.
        stopRefreshZhubiAnim();
        mZhubi = zhubi;
        mUserHaveCurrencyText.setText(ResourceUtils.getString(R.string.user_currency, zhubi));
    }

    @Override public void saveProperty(String coin) {
        // The value returned by the exchange replaces the displayed one before the success toast.
        showZhubi(coin); //保存主助币
        ToastUtils.show(this, R.string.error_exchange_successed);
    }

    @Override
    public void onReloadData() {
        mPresenter.loadGoodsList();
        mPresenter.refreshZhubi();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when the offer wall is flagged as shown, but returning true
        // still displays the menu.
        if(NavigationPreference.isOfferwallShown(this)) {
            //显示有钱赚入口
            getMenuInflater().inflate(R.menu.activity_assets_detail, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.assets_detail_make_money) {
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVirtualGoodsClick(CoinRecordEntity entity) {
        // Example: with coin "50" and mZhubi "30", 30 < 50 means not enough; with mZhubi "50" the
        // equal amount counts as enough.
        int needCurrency = Integer.parseInt(entity.getCoin());
        if (Integer.parseInt(mZhubi) < needCurrency) {
            if (NavigationPreference.isOfferwallShown(this)) {
                showNotEnoughMoneyToExchangeGoods();
            } else {
                ToastUtils.show(this, "您的助币不足，无法兑换。");
            }

        } else {
            // The entity is stored before the dialog opens, so sendNumber can read it; the
            // callback is attached after show.
            mEntity = entity;
            McExchangeDialogFragment fdf = McExchangeDialogFragment.newInstance(entity.getChangeType(), entity.getCoinId(), "");
            fdf.show(getSupportFragmentManager(), "exchange");
            fdf.setOnRequestExchangeCallBack(this);
        }
    }


    private void showNotEnoughMoneyToExchangeGoods() {
        // Cancelable dialog whose negative button only dismisses it.
        final CommonDialog dialog = new CommonDialog(this).setCancelable(true);
        dialog.setPositiveButton(R.string.user_assets_make_currency, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.setNegativeButton(R.string.user_assets_dlg_negative, new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setMessage(ResourceUtils
                .getString(R.string.user_assets_dlg_exchange_message))
                .show();
    }

    @Override public void sendNumber(String number) {
        // Rechecks the price against the current mZhubi, which a refresh may have changed while
        // the dialog was open; a shortfall is reported locally as code 20018.
        if (Integer.parseInt(mZhubi) >= Integer.parseInt(mEntity.getCoin())) {
            mPresenter.doExchangeGoods(mEntity.getCoinId(), mEntity.getChangeType(), number);
        } else {
            showExchangeError(20018);
        }


    }

    @Override
    public void showExchangeError(int error_code) {
        // Code 20018 gets a fixed string resource; any other code is turned into text by
        // ResponseCodeMessages.
        if (error_code == 20018) {
            ToastUtils.show(this, R.string.error_exchange_failed);
        } else {
            ToastUtils.show(this, ResponseCodeMessages.getErrorMessage(error_code));
        }
    }
}
