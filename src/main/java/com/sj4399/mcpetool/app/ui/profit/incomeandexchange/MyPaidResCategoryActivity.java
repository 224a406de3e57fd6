/*
 * Screen listing the user's paid resources on two pages, maps and textures, and handling
 * withdrawal of the earned balance. A radio group and a ViewPager are kept in step in both
 * directions. A FractionEvent from RxBus supplies the balance, which is stored in
 * ApplyWithdrawalsPresenter, shown in a label and used to enable the apply button. Tapping apply,
 * once logged in, asks the presenter to check the balance; its answer arrives in onCheckCashAble,
 * which either starts the request or shows a toast, and the outcome comes back to
 * onApplyWithdrawalsResult. Every one of these handlers uses the presenter that initView creates.
 */
package com.sj4399.mcpetool.app.ui.profit.incomeandexchange;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.comm.library.adapter.SimpleFragmentPagerAdapter;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.vp.presenter.IApplyWithdrawalsPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.ApplyWithdrawalsPresenter;
import com.sj4399.mcpetool.app.vp.view.base.IAppayWithdrawalsView;
import com.sj4399.mcpetool.events.FractionEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyPaidResCategoryActivity extends BaseActivity implements IAppayWithdrawalsView {
    @Bind(R.id.radio_group_categories)
    public RadioGroup mCategoryRadioGroup;
    @Bind(R.id.radio_btn_category_editor_choice)
    public RadioButton mMapTypeRadioButton;
    @Bind(R.id.radio_btn_category_hot)
    public RadioButton mTextureTypeRadioButton;

    @Bind(R.id.common_pager)
    public ViewPager mPager;

    @Bind(R.id.text_my_paid_un_withdrawals)
    public TextView mTextUnWithdrawals;
    @Bind(R.id.text_my_paid_apply_withdrawals)
    public TextView mTextApplyWithdrwaals;
    @Bind(R.id.text_my_paid_attention)
    public TextView mTextWithdrawalsAttention;

    @Bind(R.id.text_withdrawals_record)
    public TextView mTextViewWithdrawalsRecord;

    /**
     * Holds the current balance and runs the withdrawal check and request; set in initView and
     * read by the RxBus handler and both withdrawal callbacks.
     */
    private IApplyWithdrawalsPresenter mApplyWithdrawalsPresenter;


    @Override
    protected void initToolBar() {
        setTitle(ResourceUtils.getString(R.string.my_paid_res));
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewAndData() {
        // initView runs first because it creates mApplyWithdrawalsPresenter, which the apply click
        // handler set up next depends on.
        initView();
        initOnClick();
        initViewPager();
    }

    private void initView() {
        mMapTypeRadioButton.setText(ResourceUtils.getString(R.string.title_map));
        mTextureTypeRadioButton.setText(ResourceUtils.getString(R.string.title_texture));

        //-- 设置提现注意事项
        mTextWithdrawalsAttention.setText(Html.fromHtml(ResourceUtils.getString(R.string.cash_in_attention)));

        //-- presenter 初始化
        mApplyWithdrawalsPresenter = new ApplyWithdrawalsPresenter(this);

    }

    @Override
    protected void initRxBus() {
        super.initRxBus();
        // 获取我的分成事件
        rxSubscription.add(RxBus.getInstance().subscribeAction(FractionEvent.class, new Action1<FractionEvent>() {
            @Override
            public void call(FractionEvent event) {
                handleFraction(event);
            }

            void handleFraction(FractionEvent event) {
                // Builds the label, two spaces, the amount in bold colour, then the yuan string;
                // for a fraction of 12.5 the text reads the label, then a bold 12.5, then yuan.
                Spanned spanned = Html.fromHtml(ResourceUtils.getString(R.string.un_withdrawals) + ":  "
                        + "<font color='#ff8c26'><b>" + event.getFraction()
                        + "</b></font>" + getString(R.string.yuan));
                //-- 设置当前余额
                mApplyWithdrawalsPresenter.setCurrentBalance(event.getFraction());
                // 设置申请提现可用
                mTextApplyWithdrwaals.setBackgroundColor(ContextCompat.getColor(MyPaidResCategoryActivity.this,
                        R.color.font_blue_light));
                mTextApplyWithdrwaals.setEnabled(true);
                mTextUnWithdrawals.setText(spanned);
            }
        }));
    }

    private void initOnClick() {
        // 申请提现
        ClickThrottle.throttleClick(mTextApplyWithdrwaals, new Action1() {
            @Override
            public void call(Object o) {
                // The check runs only when ensureLoggedIn returns true; it gets the stored balance
                // and a fixed 500f, and the presenter's answer comes back through onCheckCashAble.
                if (LoginSdkManager.ensureLoggedIn(MyPaidResCategoryActivity.this
                        ,true)) {
                    mApplyWithdrawalsPresenter.checkWithdrawalsCondition(mApplyWithdrawalsPresenter.getCurrentBalance()
                            , 500f);
                }
            }
        });
        // 提现记录
        ClickThrottle.throttleClick(mTextViewWithdrawalsRecord, new Action1() {
            @Override
            public void call(Object o) {
                AppNavigator.openWithdrawalsRecord(MyPaidResCategoryActivity.this);
            }
        });
    }

    private void initViewPager() {
        // Swiping to a page checks the radio button at the same index, and checking a button moves
        // the pager there, so child i of the radio group must stand for fragment i of
        // getFragments. The two listeners stop after one round because setChecked on a button
        // already checked, or setCurrentItem on the current page, raises no further callback.
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mCategoryRadioGroup.getChildAt(position)).setChecked(true);
            }
        });

        for (int i = 0; i < mCategoryRadioGroup.getChildCount(); i++) {
            // Copied into a final local so each listener keeps its own page index.
            final int currentPage = i;
            ((RadioButton) mCategoryRadioGroup.getChildAt(i)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only the newly checked button acts; the group unchecking the old button also
                    // calls this listener, with false.
                    if (isChecked) {
                        mPager.setCurrentItem(currentPage);
                    }
                }
            });
        }

        // The adapter is set before child 0 is checked, so that first check moves a pager that
        // already has pages to page 0.
        mPager.setAdapter(new SimpleFragmentPagerAdapter(this, getFragments()));
        ((RadioButton) mCategoryRadioGroup.getChildAt(0)).setChecked(true);
    }

    @NonNull
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyPaidResMapListFragment.newInstance());
        fragments.add(MyPaidResTextureListFragment.newInstance());
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps any options menu from being shown on this screen.
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_my_paid_res_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onApplyWithdrawalsResult(boolean success, String msg) {
        // The presenter's message is shown whether or not the request succeeded.
        ToastUtils.show(this, msg, true);
        if (success) {
            //-- 提现成功，清除当前余额
            mApplyWithdrawalsPresenter.setCurrentBalance(0f);
            Spanned spanned = Html.fromHtml(ResourceUtils.getString(R.string.un_withdrawals) + ":  "
                    + "<font color='#ff8c26'>" + mApplyWithdrawalsPresenter.getCurrentBalance()
                    + "</font>" + getString(R.string.yuan));
            mTextUnWithdrawals.setText(spanned);
        }
    }

    @Override
    public void onCheckCashAble(boolean enabled) {
        // true goes straight to the withdrawal request; false only shows the min_cash_amount
        // string and sends nothing.
        if (enabled) {
            mApplyWithdrawalsPresenter.onApplyWithdrawals();
        } else {
            ToastUtils.show(this, ResourceUtils.getString(R.string.min_cash_amount), true);
        }
    }
}
