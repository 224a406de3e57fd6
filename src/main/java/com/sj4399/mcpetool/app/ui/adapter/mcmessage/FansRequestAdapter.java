/*
 * Binds follow-request rows from FansRequestEntity: nickname, circular avatar, date, a new marker
 * and a follow button whose look follows the status. Because matches accepts every item, this
 * delegate takes all items given to it. Taps on the button go through the inherited
 * setClickListener with the item and its position, and the listener performs any follow action.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.FormatUtil;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.FansRequestEntity;

/**
 * 好友请求Adapter
 */

public class FansRequestAdapter extends BaseItemAdapter {

    public FansRequestAdapter(Context mContext, int layout) {
        super(mContext, layout);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_fans_request_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((FansRequestEntity) item, position);
    }

    public boolean matches(@NonNull FansRequestEntity item, int position) {
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position,
                                 @NonNull BaseRecyclerViewHolder holder) {
        bindContent((FansRequestEntity) item, position, holder);
    }

    public void bindContent(@NonNull FansRequestEntity item, int position,
                            @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(item, position, holder);
        TextView request_name = holder.findView(R.id.tv_fans_request_name);
        ImageView request_avatar = holder.findView(R.id.img_fans_request_icon);
        Button fans_request_add = holder.findView(R.id.btn_fans_request_add);
        TextView fans_request_date = holder.findView(R.id.tv_fans_request_date);
        ImageView fans_request_new = holder.findView(R.id.img_fans_request_new);

        request_name.setText(item.getNickName());
        // The avatar field is turned into a middle-size image URL by FormatUtil before loading.
        String icon = FormatUtil.getMiddleImageUrl(item.getAvatar());
        ImageLoaderFactory.create(mContext).loadCircleHeadPortrait(request_avatar, icon);
        fans_request_date.setText(item.getDate());

        // Status "2" and status "0" both get the gray background, each with its own label. Any
        // other value gets the blue background and "关注"; this includes null, since the literal is
        // the receiver of equals. Every branch sets both background and text, so a recycled button
        // is fully reset.
        if ("2".equals(item.getStatus())) {
            fans_request_add.setBackgroundResource(R.drawable.bg_btn_download_gray);
            fans_request_add.setText("互相关注");
        } else if ("0".equals(item.getStatus())) {
            fans_request_add.setBackgroundResource(R.drawable.bg_btn_download_gray);
            fans_request_add.setText("已关注");
        } else {
            fans_request_add.setBackgroundResource(R.drawable.bg_btn_download_blue);
            fans_request_add.setText("关注");
        }
        // A newFlag of exactly "0" shows the new marker; a null flag throws here.
        fans_request_new.setVisibility(item.getNewFlag().equals("0") ? View.VISIBLE : View.GONE);
        setClickListener(fans_request_add, item, position);
    }

}
