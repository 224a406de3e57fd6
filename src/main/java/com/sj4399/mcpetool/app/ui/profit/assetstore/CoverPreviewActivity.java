/*
 * Shows a preview of one store cover for the logged-in user. initViewAndData loads the user's
 * avatar, a blurred avatar background and the user name. setView later fills in the item's title,
 * price, duration, remaining days and cover image from dressEntity, which the parent class
 * supplies, and then updates the exchange button.
 */
package com.sj4399.mcpetool.app.ui.profit.assetstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

/**
 * 封面预览
 */

public class CoverPreviewActivity extends AssetPreviewActivity {

    @Bind(R.id.img_cover_preview_head_background)
    ImageView headBgImageView;
    @Bind(R.id.img_cover_preview_head_portrait)
    ImageView portraitImage;
    @Bind(R.id.text_cover_preview_user_name)
    TextView userNameTextView;
    @Bind(R.id.tv_asset_preview_title)
    TextView tvDecTitle;
    @Bind(R.id.tv_asset_preview_price)
    TextView tvDecPrice;
    @Bind(R.id.tv_asset_preview_date)
    TextView tvDecDated;
    @Bind(R.id.tv_asset_remainingTime)
    TextView tvRemainingTime;
    @Bind(R.id.tv_asset_preview_descript)
    TextView descript;
    @Bind(R.id.ll_asset_remainingTime)
    LinearLayout llRemainingTime;
    @Bind(R.id.img_cover_preview_head_cover)
    ImageView cover;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_cover_preview;
    }

    @Override
    protected void initToolBar() {
        // Resource id 0 clears the toolbar background instead of setting one.
        mToolbar.setBackgroundResource(0);//背景图片
        setTitle("封面预览");
    }

    @Override
    protected void initViewAndData() {
        // "1" matches the type CoverShopFragment passes to its presenter.
        assetType = "1";
        // assetType already holds "1" when the parent initialisation runs.
        super.initViewAndData();
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        //获取用户中等大小的头像
        String userIconUrl = FormatUtil.getMiddleImageUrl(userInfoEntitiy.getUserId());
        ImageLoaderFactory.create(this).loadCircleHeadPortrait(portraitImage, userIconUrl);
        ImageLoaderFactory.create(this).loadBlurImage(headBgImageView,userIconUrl,25);
        userNameTextView.setText(userInfoEntitiy.getUserName());
    }

    @Override
    protected void setView() {
        // With no dressEntity, nothing is updated and the exchange button status is left
        // untouched.
        if (dressEntity != null) {
            tvDecTitle.setText("装饰: " + dressEntity.getTitle());
            // Numbers are concatenated with unit suffixes, so coin 50 shows "50助币" and deadlines
            // 30 shows "30天".
            tvDecPrice.setText(dressEntity.getCoin() + "助币");
            tvDecDated.setText(dressEntity.getDeadlines() + "天");
            tvRemainingTime.setText(dressEntity.getRemainingTime()+"天");
            descript.setText(R.string.asset_cover_descript);
            // Status 0 hides the remaining-time row with INVISIBLE, which keeps its space in the
            // layout, and any other status shows it.
            llRemainingTime.setVisibility(dressEntity.getStatus()==0?View.INVISIBLE:View.VISIBLE);
            ImageLoaderFactory.create(this).loadImage(cover, dressEntity.getIcon());
            setExchangeButtonStatus();
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
