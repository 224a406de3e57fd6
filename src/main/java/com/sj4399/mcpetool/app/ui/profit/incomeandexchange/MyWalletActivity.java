/*
 * Wallet screen that shows a currency total and rows that open the income/expense records, the
 * unlocked resources and, when the presenter allows it, the paid works. initViewAndData
 * dereferences the @Bind fields, so it relies on them being set already. It builds the presenter
 * and asks for the first update. The presenter answers through the three IMyWalletView callbacks:
 * onUpdateRequesting starts the refresh icon spinning, and onUpdateSuccess or onUpdateFailure
 * stops it. The spinner's rotating state is shared state: while it is true, taps on refresh are
 * ignored.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.RotateAnimHelper;
import com.sj4399.mcpetool.app.vp.presenter.IMyWalletCenterPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MyWalletCenterPresenter;
import com.sj4399.mcpetool.app.vp.view.base.IMyWalletView;
import com.sj4399.mcpetool.app.widget.McSettingItem;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import rx.functions.Action1;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity implements IMyWalletView {
    /**
     * Created in initViewAndData. Every update, the first one and each later tap, goes through
     * updateMyProperty on this object.
     */
    private IMyWalletCenterPresenter mMyWalletCenterPresenter;
    /**
     * Wraps the refresh icon. Its isRotating flag also serves as the marker for a request in
     * flight, which blocks repeat refresh taps.
     */
    private RotateAnimHelper mRefreshAnimUtil;
    @Bind(R.id.text_currency_amount)
    TextView mTextCurrencyAmount;
    @Bind(R.id.widget_my_wallet_payments)
    McSettingItem mItemwidgetPayments;
    @Bind(R.id.widget_my_wallet_unlock_res)
    McSettingItem mItemwidgetUnLockRes;
    @Bind(R.id.widget_my_wallet_paid_works)
    McSettingItem mItemwidgetPaidWorks;
    @Bind(R.id.imageview_refresh)
    ImageView mImageViewRefresh;

    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.person_modify_my_wallet));
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.m4399_activity_my_wallet;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // Both the presenter and the rotate helper are created before updateMyProperty below. The
        // callbacks that the call can trigger use the helper.
        mMyWalletCenterPresenter = new MyWalletCenterPresenter(this);
        mRefreshAnimUtil = new RotateAnimHelper(mImageViewRefresh);
        mItemwidgetPayments.setmIcon(R.drawable.icon_payments_records);
        mItemwidgetPayments.setmTitle(ResourceUtils.getString(R.string.income_and_expenses_record));
        // Each row gets its own arrow ImageView from setItemArrow, because an Android view can
        // have only one parent.
        mItemwidgetPayments.setmRightLayout(setItemArrow());
        mItemwidgetUnLockRes.setmIcon(R.drawable.icon_unlocked_resource);
        mItemwidgetUnLockRes.setmTitle(ResourceUtils.getString(R.string.unlock_res));
        mItemwidgetUnLockRes.setmRightLayout(setItemArrow());
        // Starts the first load as soon as the screen is set up. The paid-works row keeps its
        // layout state until a success reports showPaid as true.
        mMyWalletCenterPresenter.updateMyProperty();
        initOnClick();
    }

    /**
     * Handles the two phases of one update. With isStart true it only spins the icon and ignores
     * moneyTotal. With false it writes the total and then stops the spin.
     */
    private void updatePropertyView(boolean isStart, String moneyTotal) {
        if (isStart) {
            mRefreshAnimUtil.startRotating(R.drawable.icon_user_refresh);
        } else {
            mTextCurrencyAmount.setText(moneyTotal);
            mRefreshAnimUtil.stopRotating(R.drawable.icon_user_refresh);
        }
    }

    /**
     * This only ever reveals the paid-works row. With show false nothing changes, so a row
     * revealed by an earlier success stays visible.
     */
    private void updateMyPaidView(boolean show) {
        if(show) {
            mItemwidgetPaidWorks.setmIcon(R.drawable.icon_dailytasks);
            mItemwidgetPaidWorks.setmTitle(ResourceUtils.getString(R.string.my_paid_works));
            mItemwidgetPaidWorks.setmRightLayout(setItemArrow());
            mItemwidgetPaidWorks.setVisibility(View.VISIBLE);
        }
    }

    private ImageView setItemArrow() {
        ImageView itemImage = new ImageView(this);
        // setPadding takes pixels, so the arrow gets 20 px of right padding.
        itemImage.setPadding(0, 0, 20, 0);
        itemImage.setImageResource(R.drawable.icon_item_arrow);
        return itemImage;
    }

    private void initOnClick() {
        ClickThrottle.throttleClick(mItemwidgetPayments, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openIncomeAndExpense(MyWalletActivity.this);
            }
        });
        ClickThrottle.throttleClick(mItemwidgetUnLockRes, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openUnlockedCategory(MyWalletActivity.this);
            }
        });
        ClickThrottle.throttleClick(mItemwidgetPaidWorks, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openMyPaidResCategory(MyWalletActivity.this);
            }
        });
        // The refresh icon and the amount text share this one handler, so tapping either one
        // triggers a refresh.
        ClickThrottle.throttleClicks(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // A refresh needs both login, checked with true passed to ensureLoggedIn, and no
                // spin in progress. A tap while a request is pending therefore does nothing.
                if (LoginSdkManager.ensureLoggedIn(MyWalletActivity.this, true)&&!mRefreshAnimUtil.isRotating()){
                    mMyWalletCenterPresenter.updateMyProperty();
                }
            }
        }, mImageViewRefresh, mTextCurrencyAmount);

    }

    @Override
    public void onUpdateRequesting() {
        // The empty string is never shown, because isStart true skips setText.
        updatePropertyView(true, "");
    }

    @Override
    public void onUpdateSuccess(String moneyTotal, boolean showPaid) {
        updatePropertyView(false, moneyTotal);
        updateMyPaidView(showPaid);
    }

    @Override
    public void onUpdateFailure(String message) {
        ToastUtils.show(this, message, true);
        // Stops the spin without touching the amount, so the last total shown stays on screen.
        // Stopping the spin also clears the isRotating gate, so the user can tap again.
        mRefreshAnimUtil.stopRotating(R.drawable.icon_user_refresh);
    }
}
