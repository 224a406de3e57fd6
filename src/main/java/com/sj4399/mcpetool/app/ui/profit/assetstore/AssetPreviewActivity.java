/*
 * Base for screens that preview a decoration or cover and then exchange or use it. The
 * AssetShopEntity comes from the launch bundle. initViewAndData creates DecPreviewPresenterImpl,
 * labels the button from the entity's status and lets the subclass fill its views through setView.
 * The presenter's success callbacks change the entity's status, post it as a ShopEvent so the shop
 * lists can update, and redraw through setView.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;

import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.vp.presenter.IDecPreviewPresenter;
import com.sj4399.mcpetool.app.vp.presenter.impl.DecPreviewPresenterImpl;
import com.sj4399.mcpetool.app.vp.view.IDecPreviewView;
import com.sj4399.mcpetool.data.source.entities.AssetShopEntity;
import com.sj4399.mcpetool.events.ShopEvent;

import rx.functions.Action1;

/**
 * 装扮兑换 - 预览中的基类
 */
public abstract class AssetPreviewActivity extends BaseActivity implements IDecPreviewView {
    protected AssetShopEntity dressEntity;

    protected IDecPreviewPresenter presenter;

    /**
     * Sent with every presenter call and picks the button label: "0" gives the decoration label,
     * and any other value gives the cover label.
     */
    protected String assetType = "0";

    @Bind(R.id.btn_exchange_decoration)
    Button btnExchange;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // The entity must be present in the bundle, because setExchangeButtonStatus reads its
        // status directly.
        dressEntity = (AssetShopEntity) bundle.getSerializable("extra_asset_shop_detail");
    }

    @Override
    protected void initViewAndData() {
        presenter = new DecPreviewPresenterImpl(this);
        setExchangeButtonStatus();
        setView();
    }

    /**
     * 设置与详情文字描述
     */
    protected abstract void setView();

    /**
     * 设置兑换按钮状态
     * 下载状态  0：未兑换   1：已兑换   2：使用中
     */
    protected void setExchangeButtonStatus() {
        switch (dressEntity.getStatus()) {
            case 0:
                if ("0".equals(assetType)) {
                    btnExchange.setText("兑换装扮");
                } else {
                    btnExchange.setText("兑换封面");
                }
                btnExchange.setBackgroundResource(R.drawable.bg_btn_download_blue);
                break;
            case 1:
                btnExchange.setText("使用");
                btnExchange.setBackgroundResource(R.drawable.bg_btn_download_green);
                break;
            case 2:
                btnExchange.setText("使用中");
                btnExchange.setBackgroundResource(R.drawable.bg_btn_download_gray);
                break;
        }

        // The handler reads the status at click time, so after exchangeSuccess sets 1 a click
        // calls useDecoration; status 2 or any other value does nothing.
        ClickThrottle.throttleClick(btnExchange, new Action1() {
            @Override
            public void call(Object o) {
                switch (dressEntity.getStatus()) {
                    case 0:
                        presenter.exchangeDecoration(dressEntity.getId(), assetType);
                        break;
                    case 1:
                        presenter.useDecoration(dressEntity.getId(), assetType);
                        break;
                }
            }
        });
    }

    @Override
    public void exchangeSuccess() {
        // Marks the entity as exchanged and sets its remaining time to 30 before other screens
        // receive it.
        dressEntity.setStatus(1);
        dressEntity.setRemainingTime(30);
        RxBus.getInstance().post(new ShopEvent().setShop(dressEntity));
        setView();
    }

    @Override
    public void useSuccess() {
        // Status 2 means in use; when AssetShopBaseFragment receives this ShopEvent, it moves any
        // other in-use item back to 1.
        dressEntity.setStatus(2);
        RxBus.getInstance().post(new ShopEvent().setShop(dressEntity));
        setView();
    }

    @Override
    protected abstract int getContentViewLayoutId();
}
