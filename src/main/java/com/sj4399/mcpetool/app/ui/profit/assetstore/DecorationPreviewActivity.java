/*
 * Shows a preview of one decoration item for the logged-in user. initViewAndData sets the
 * decoration asset type and loads the user's avatar, a blurred avatar background and the user
 * name. setView fills in the title, price, duration, remaining days and item icon from the
 * parent's dressEntity, then updates the exchange button.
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

public class DecorationPreviewActivity extends AssetPreviewActivity {
    @Bind(R.id.img_decotation_preview_bg)
    ImageView headBgImageView;
    @Bind(R.id.img_decoration_preview_portrait)
    ImageView portraitImage;
    @Bind(R.id.img_decoration_preview_dec)
    ImageView decImageView;
    @Bind(R.id.tv_asset_preview_title)
    TextView tvDecTitle;
    @Bind(R.id.tv_asset_preview_price)
    TextView tvDecPrice;
    @Bind(R.id.tv_asset_preview_date)
    TextView tvDecDated;
    @Bind(R.id.tv_decoration_preview_username)
    TextView userNameTextView;
    @Bind(R.id.tv_asset_remainingTime)
    TextView tvRemainingTime;
    @Bind(R.id.ll_asset_remainingTime)
    LinearLayout llRemainingTime;
    @Bind(R.id.tv_asset_preview_descript)
    TextView descript;

    @Override
    protected void initToolBar() {
        setTitle("装扮预览");
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mc4399_activity_decoration_preview;
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // "0" is the same type DressupShopFragment gives its presenter, and here it is assigned
        // only after the parent initialisation returns.
        assetType  = "0";
        UserInfoEntitiy userInfoEntitiy = LoginSdkManager.getInstance().getUserInfo();
        //获取用户中等大小的头像
        String userIconUrl = FormatUtil.getMiddleImageUrl(userInfoEntitiy.getUserId());
        ImageLoaderFactory.create(this).loadCircleHeadPortrait(portraitImage, userIconUrl);
        ImageLoaderFactory.create(this).loadBlurImage(headBgImageView,userIconUrl,25);
        userNameTextView.setText(userInfoEntitiy.getUserName());
    }

    @Override
    protected void setView() {
        // A null dressEntity leaves every view and the exchange button unchanged.
        if (dressEntity != null) {
            tvDecTitle.setText("装饰: " + dressEntity.getTitle());
            tvDecPrice.setText(dressEntity.getCoin() + "助币");
            // Values get their day or coin suffix by concatenation, so deadlines 7 shows "7天".
            tvDecDated.setText(dressEntity.getDeadlines() + "天");
            tvRemainingTime.setText(dressEntity.getRemainingTime()+"天");
            descript.setText(R.string.asset_decoration_descript);
            // INVISIBLE for status 0 hides the remaining-time row but keeps its space, and any
            // other status shows it.
            llRemainingTime.setVisibility(dressEntity.getStatus()==0?View.INVISIBLE:View.VISIBLE);
            ImageLoaderFactory.create(this).loadImage(decImageView, dressEntity.getIcon());
            setExchangeButtonStatus();
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
