/*
 * Binds one row of related users: portrait, name and a follow button. The current user is read
 * once in the constructor. isForViewType accepts only RelatedHotEntity items. In bindUserItem, the
 * follow icon and text are hidden for the current user. For anyone else they reflect the entity's
 * status.
 */
package com.sj4399.mcpetool.app.ui.adapter.usersearch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderOptions;
import com.sj4399.mcpetool.core.imageloader.ImageUrlHelper;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.RelatedHotEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

public class RelatedUserAdapter extends BaseItemAdapter {

    /**
     * This is fetched from the login manager once, when the adapter is built. A login change after
     * that is not seen by this adapter.
     */
    private UserInfoEntitiy currentUser;

    public RelatedUserAdapter(Context context, int viewType) {
        super(context, viewType);
        currentUser = LoginSdkManager.getInstance().getUserInfo();
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_search_user;
    }

    public boolean acceptsRelatedHot(@NonNull DisplayItem entity, int position) {
        // Other DisplayItem types in the same list are left to other adapters.
        return entity instanceof RelatedHotEntity;
    }

    public void bindUserItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder holder) {

        super.onBindViewHolder(item, position, holder);
        // The cast holds because acceptsRelatedHot admitted only RelatedHotEntity.
        RelatedHotEntity entity = (RelatedHotEntity) item;

        String status = entity.getStatus();

        // The status is logged at error level under the tag "data" on every bind.
        Log.e("data", String.valueOf(status));

        // 用户portrait
        ImageView portrait = (ImageView) holder.findView(R.id.image_search_user_portrait);

        ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                .setCornerRadius(12.0F)
                .build();

        // The portrait URL is built from the user id turned into a string, and the image is loaded
        // as a circle with a corner radius of 12.
        ImageLoaderFactory.create(mContext).loadCircleImage(portrait, ImageUrlHelper.buildSmallUrl(String.valueOf(entity.getUserId())), options);

        // 用户名称
        TextView username = (TextView) holder.findView(R.id.text_search_user_username);

        // 关注按钮图片
        ImageView careImg = (ImageView) holder.findView(R.id.image_search_user_care);
        // 关注按钮文字
        TextView careText = (TextView) holder.findView(R.id.text_search_user_care);


        // 当前用户本人不显示关注按钮
        if (currentUser.getUserId().equals(entity.getUserId())){
            // 设置不可见
            careImg.setVisibility(View.GONE);
            careText.setVisibility(View.GONE);
        }else{
            // This branch runs when the row's user id differs from the current user's, so the
            // follow button is shown again. This matters because a recycled holder may have been
            // hidden for the current user.
            careImg.setVisibility(View.VISIBLE);
            careText.setVisibility(View.VISIBLE);
            // When status is null, the icon and text are not touched and keep whatever the layout
            // or an earlier bind gave them.
            if (status != null){
                // Status "0" shows the follow icon and text. Any other non-null value, such as
                // "1", shows the followed state.
                if (status.equals("0")){
                    careImg.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_user_follow));
                    careText.setText(ResourceUtils.getString(R.string.add_care));
                }else {
                    careImg.setImageDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_followed));
                    careText.setText(ResourceUtils.getString(R.string.had_care));
                }
            }

        }

        username.setText(entity.getUserName());

        // The listener is given the original item and its position.
        setClickListener(((LinearLayout) holder.findView(R.id.ll_search_user_attention)), item, position);
    }

    @Override
    public boolean isForViewType(@NonNull Object entity, int position) {
        return acceptsRelatedHot((DisplayItem) entity, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        bindUserItem((DisplayItem) entity, position, holder);
    }
}
