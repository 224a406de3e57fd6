/*
 * Item delegate for a follower list row that accepts every item and treats it as a UserInfoEntity.
 * It shows the nickname and a circular avatar built from the user id. On every row except the
 * signed-in user's own, it shows a message link and a follow control whose icon and label follow
 * the relationship type. On the signed-in user's own row, those three views are hidden. The follow
 * area goes to the shared setClickListener, while the message link is handled here: it starts
 * login when nobody is signed in and otherwise opens a chat.
 */
package com.sj4399.mcpetool.app.ui.adapter.fans;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.AppNavigator;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntity;
import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.extsdk.usercenter.LoginSdkManager;

public class FansListAdapter2 extends BaseItemAdapter {

    public FansListAdapter2(Context context, int type) {
        super(context, type);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_fans_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // The cast runs before isFanItem, which always returns true, so every item offered must be
        // a UserInfoEntity.
        return isFanItem((UserInfoEntity) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder viewHolder) {
        bindFanItem((UserInfoEntity) item, position, viewHolder);
    }

    public boolean isFanItem(@NonNull UserInfoEntity item, int position) {
        return true;
    }

    public void bindFanItem(@NonNull UserInfoEntity item, int position, @NonNull BaseRecyclerViewHolder viewHolder) {
        // The base bind runs first, and the row's own views are set after it.
        super.onBindViewHolder(item, position, viewHolder);
        final UserInfoEntity fan = item;

        TextView tvName = (TextView) viewHolder.findView(R.id.tv_fans_list_name);
        ImageView imgFans = (ImageView) viewHolder.findView(R.id.img_fans_list_icon);
        Button btnFollow = (Button) viewHolder.findView(R.id.btn_fans_list_follow);
        TextView tvFollow = (TextView) viewHolder.findView(R.id.tv_fans_list_follow);
        LinearLayout llFollow = (LinearLayout) viewHolder.findView(R.id.ll_fans_list_follow);
        ImageView imgFlag = (ImageView) viewHolder.findView(R.id.img_fans_list_flag);
        TextView tvletter = (TextView) viewHolder.findView(R.id.tv_fans_list_letter);

        tvName.setText(fan.getNickName());
        // The avatar URL is derived from the user id alone.
        String url = FormatUtil.getMiddleImageUrl(fan.getUserId());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(imgFans, url);
        //发私信
        tvletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked at tap time, not bind time. A user who signs in after the
                // row was bound goes straight to chat on the next tap. mContext must be an
                // Activity for the chat call.
                if (LoginSdkManager.getInstance().getUserInfo() == null) {
                    LoginSdkManager.getInstance().doLogin(mContext);
                } else {
                    AppNavigator.openImChat((Activity) mContext, fan.getUserId(), fan.getNickName());
                }

            }
        });

        //列表项是当前登录用户时，不显示关注按钮
        UserInfoEntitiy userInfo = LoginSdkManager.getInstance().getUserInfo();
        // Hides the controls on the signed-in user's own row by matching user ids. A signed-in
        // user must have a non-null id for equals to run.
        if (userInfo != null && userInfo.getUserId().equals(fan.getUserId())) {
            btnFollow.setVisibility(View.GONE);
            tvFollow.setVisibility(View.GONE);
            tvletter.setVisibility(View.GONE);
        } else {
            // All three views are made visible again explicitly, because a reused view may have
            // been hidden by an earlier bind.
            btnFollow.setVisibility(View.VISIBLE);
            tvFollow.setVisibility(View.VISIBLE);
            tvletter.setVisibility(View.VISIBLE);
            String type = fan.getType();
            // A null type is shown like "-1" and "1", with the follow icon and add_care. "0" shows
            // icon_followed with had_care, and "2" shows icon_follow_m with care_ecah. Any other
            // value leaves the icon and label as they were.
            if (type == null) {
                btnFollow.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_user_follow));
                tvFollow.setText(ResourceUtils.getString(R.string.add_care));
            } else {
                switch (type) {
                    case "-1":
                    case "1":
                        btnFollow.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_user_follow));
                        tvFollow.setText(ResourceUtils.getString(R.string.add_care));
                        break;
                    case "0":
                        btnFollow.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_followed));
                        tvFollow.setText(ResourceUtils.getString(R.string.had_care));
                        break;
                    case "2":
                        btnFollow.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.icon_follow_m));
                        tvFollow.setText(ResourceUtils.getString(R.string.care_ecah));
                        break;
                }
            }

        }

        // The flag is shown only when status equals "0". A null status or any other value hides
        // it.
        if (fan.getStatus() != null && fan.getStatus().equals("0")) {
            imgFlag.setVisibility(View.VISIBLE);
        } else {
            imgFlag.setVisibility(View.GONE);
        }

        //关注取消关注
        setClickListener(llFollow, item, position);

    }
}
