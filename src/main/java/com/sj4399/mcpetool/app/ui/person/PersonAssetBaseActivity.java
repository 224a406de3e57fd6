/*
 * Shared base for screens where the logged-in user picks a decoration asset. It holds the asset
 * list, the adapter, the in-use and selected ids and the user's info, while subclasses create the
 * presenter and adapter. Each onResume asks the presenter for data, and a finished exchange closes
 * the screen.
 */
package com.sj4399.mcpetool.app.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.sj4399.mcpetool.DecorationEntity;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseRecyclerAdapter;
import com.sj4399.mcpetool.app.ui.base.BaseActivity;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.vp.presenter.IPersonAssetPresenter;
import com.sj4399.mcpetool.app.vp.view.IPersonDecorationView;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.FansAmountEntity;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 个人中心资产基类
 */
public abstract class PersonAssetBaseActivity extends BaseActivity implements IPersonDecorationView {
    @Bind(R.id.btn_exchange_asset)
    Button exchangeButton;

    protected List<DecorationEntity> data = new ArrayList<>();
    protected BaseRecyclerAdapter adapter;

    /** 正在使用的资产id*/
    protected int initDecorationId = -1;
    /** 选中的资产id*/
    protected int choosedDecorationId = -1;

    /**
     * The in-use and selected ids both start at -1, meaning no asset; subclasses compare them to
     * decide whether there is a change to apply.
     */
    protected IPersonAssetPresenter presenter;
    protected UserInfoEntitiy userInfoEntitiy;
    protected String portraitUrl;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // presenter is assigned only by subclasses, so a subclass must set it before the first
        // onResume.
        presenter.initData();
    }

    @Override
    public void exchangeFinish() {
        finish();
    }

    @Override
    public void initUserInfo(FansAmountEntity fansAmountEntity) {

    }

    @Override
    protected void initViewAndData() {
        // The user info is dereferenced at once, so this needs a logged-in user. Subclasses call
        // super first to get userInfoEntitiy and portraitUrl.
        userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        portraitUrl = FormatUtil.getMiddleImageUrl(userInfoEntitiy.getUserId());
    }
}
