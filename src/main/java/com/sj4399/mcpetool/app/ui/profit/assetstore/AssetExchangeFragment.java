/*
 * Runs the virtual-coin exchange tab, which lists goods the user can buy with their zhubi balance.
 * initViewAndData starts two presenters. UserAssetsDetailPresenterImpl loads the goods into
 * showGoodsList and refreshes the balance through showZhubi. MyInfoPresenter's
 * call(MobileBindEntity) result records the bound phone. A click on a goods item checks phone
 * binding and balance, then opens McExchangeDialogFragment; the dialog's confirmation arrives in
 * sendNumber, which checks the balance again and asks the presenter to exchange, and a success
 * returns through saveProperty.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.animation.ObjectAnimator;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.comm.library.utils.ToastUtils;
import com.sj4399.comm.library.widgets.LinearListView;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.VirtualGoodsExchangeAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseFragment;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.util.ResponseCodeMessages;
import com.sj4399.mcpetool.app.vp.presenter.ConsumerPresenter;
import com.sj4399.mcpetool.app.vp.presenter.IUserAssetsDetailPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.MyInfoPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.UserAssetsDetailPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IUserAssetsDetailView;
import com.sj4399.mcpetool.app.vp.view.base.IConsumerView;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.app.widget.dialog.McExchangeDialogFragment;
import com.sj4399.mcpetool.app.widget.dialog.NoBindPhoneDialog;
import com.sj4399.mcpetool.data.source.entities.CoinRecordEntity;
import com.sj4399.mcpetool.data.source.entities.MobileBindEntity;
import com.sj4399.mcpetool.events.KeywordEvent;
import com.sj4399.mcpetool.events.NameEvent;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

import java.util.List;

import rx.functions.Action1;

/**
 * @desc 虚拟币兑换中心
 */
public class AssetExchangeFragment extends BaseFragment
        implements VirtualGoodsExchangeAdapter.OnVirtualGoodsClickListener, IUserAssetsDetailView,
        IConsumerView<MobileBindEntity>, McExchangeDialogFragment.onRequestExchangeCallBack {

    @Bind(R.id.title_asset_shop)
    McModuleHeaderTitle mExchangeRatioText;

    @Bind(R.id.llistview_assets_detial_exchage_center)
    LinearListView mListView;

    private VirtualGoodsExchangeAdapter mVirtualAdapter;

    private IUserAssetsDetailPresenter mPresenter;

    private ObjectAnimator mRefreshAnimator;

    private ConsumerPresenter<MobileBindEntity> myInfoPresenter;

    private CoinRecordEntity mEntity;

    /**
     * Defaults to false, so the bind-phone check passes until MyInfoPresenter or a NameEvent
     * reports an empty phone.
     */
    private boolean hasNotBoundPhone;

    private String phone;

    /**
     * Last known balance as a decimal string, compared as an integer in onVirtualGoodsClick and
     * sendNumber.
     */
    private String mZhubi;

    public static AssetExchangeFragment getInstance() {
        return new AssetExchangeFragment();
    }

    @Override
    protected void initViewAndData(View view) {
        // Shows the balance cached in the login SDK first, so mZhubi is set before any click;
        // refreshZhubi below may replace it.
        showZhubi(LoginSdkManager.getInstance().getUserInfo().getZhubi());
        mExchangeRatioText.setLayoutPadding(0);
        mExchangeRatioText
                .setTitle("Q币/话费", ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_green));
        mExchangeRatioText.setRightText(ResourceUtils.getString(R.string.user_assets_exchange_ratio));
        mPresenter = new UserAssetsDetailPresenterImpl(this);
        mPresenter.loadGoodsList();
        mPresenter.refreshZhubi();
        myInfoPresenter = new MyInfoPresenter(this);
        myInfoPresenter.load();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_fragment_assets_exchange;
    }

    @Override
    protected View getLoadingTargetView() {
        return ButterKnife.findById(getActivity(), R.id.llayout_assets_detail_root);
    }

    @Override
    protected void initRxBus() {
        rxSubscription.add(RxBus.getInstance().subscribeAction(NameEvent.class, new Action1() {
            @Override
            public void call(Object o) {
                updatePhoneFromEvent((NameEvent) o);
            }

            // A NameEvent carries the phone number, and an empty name marks the phone as not
            // bound.
            void updatePhoneFromEvent(NameEvent event) {
                phone = event.getName();
                hasNotBoundPhone = StringUtils.isEmpty(phone);
            }
        }));
    }

    @Override
    public void showGoodsList(List<CoinRecordEntity> goodsList) {
        // The adapter is rebuilt on every load and passes item clicks to onVirtualGoodsClick
        // through this fragment.
        mVirtualAdapter = new VirtualGoodsExchangeAdapter(getActivity(), goodsList, this);
        mListView.setAdapter(mVirtualAdapter);
        mListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(Object parent, View view, int position) {
            }
        });

    }

    @Override
    public void showZhubi(String zhubi) {
        // Empty input becomes "0" so the later Integer.parseInt calls get a number; for example,
        // "" stores "0", and any positive price then fails the balance check.
        if (StringUtils.isEmpty(zhubi)) {
            this.mZhubi = "0";
        } else {
            this.mZhubi = zhubi;
        }

        // Broadcasts the balance, and AssetShopActivity shows the keyword of this KeywordEvent as
        // its coin count.
        RxBus.getInstance().post(new KeywordEvent().setKeyword(mZhubi));
    }

    @Override
    public void saveProperty(String mEntity) {
        // The exchange result string is taken as the new balance, which showZhubi stores and
        // broadcasts, before the login SDK checks the user again.
        showZhubi(mEntity);
        LoginSdkManager.getInstance().checkUserStatus();
        ToastUtils.show(getActivity(), R.string.error_exchange_successed);
    }

    @Override
    public void showExchangeError(int errorCode) {
        ToastUtils.show(getContext(), ResponseCodeMessages.getErrorMessage(errorCode));
    }

    @Override
    public void stopRefreshZhubiAnim() {

    }

    @Override
    public void onVirtualGoodsClick(CoinRecordEntity entity) {
        // Without a bound phone the exchange dialog is never opened, and NoBindPhoneDialog is
        // shown instead.
        if (hasNotBoundPhone) {
            NoBindPhoneDialog dialog = new NoBindPhoneDialog(getActivity());
            dialog.show();
        } else {
            int needZhubi = Integer.parseInt(entity.getCoin());
            int hasZhubi = Integer.parseInt(mZhubi);
            // Price and balance compare as integers: with mZhubi "50", an item costing "100" gives
            // the toast, while one costing "50" opens the dialog.
            if (hasZhubi < needZhubi) {
                ToastUtils.show(getActivity(), "您的助币不足，无法兑换。", true);
            } else {
                // Kept so that sendNumber, called later by the dialog, knows which goods to
                // exchange.
                mEntity = entity;
                McExchangeDialogFragment dialog = McExchangeDialogFragment
                        .newInstance(entity.getChangeType(), entity.getCoinId(), phone);
                dialog.show(getActivity().getSupportFragmentManager(), "exchange");
                dialog.setOnRequestExchangeCallBack(this);
            }
        }
    }

    private void showNotEnoughMoneyToExchangeGoods() {
        final CommonDialog dialog = new CommonDialog(getActivity()).setCancelable(true);
        dialog.setPositiveButton(R.string.dialog_btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setMessage(ResourceUtils.getString(R.string.user_assets_dlg_exchange_message)).show();
    }


    @Override
    public void sendNumber(String num) {

        // The balance is checked again because showZhubi can change mZhubi while the dialog is
        // open; the exchange is requested with the number entered in the dialog.
        if (Integer.parseInt(mZhubi) >= Integer.parseInt(mEntity.getCoin())) {
            mPresenter.doExchangeGoods(mEntity.getCoinId(), mEntity.getChangeType(), num);
        } else {
            // Reports the fixed code 20018, whose text comes from ResponseCodeMessages, and
            // requests no exchange.
            showExchangeError(20018);
        }
    }

    @Override
    public void call(MobileBindEntity mobileBindEntity) {
        // Result from MyInfoPresenter; an empty mobile number marks the phone as not bound.
        phone = mobileBindEntity.getMobile();
        hasNotBoundPhone = StringUtils.isEmpty(phone);
    }
}
