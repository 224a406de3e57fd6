/*
 * Item delegate for daily task rows that accepts items which are DailyTaskItemEntity. It binds a
 * title, a coin reward label, an icon and a status button whose text, size, color and background
 * follow the task's status string. The untyped overrides cast to DisplayItem and forward to the
 * typed methods. Binding first runs the base class bind and ends by passing the status button, the
 * item and the position to setClickListener.
 */
package com.sj4399.mcpetool.app.ui.adapter.dailytask;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DailyTaskItemEntity;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;

public class DailyTaskAdapter2 extends BaseItemAdapter {

    public DailyTaskAdapter2(Context context) {
        super(context, 0);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_daily_task;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        // The cast runs before the instanceof test, so every item offered must be a DisplayItem,
        // or a ClassCastException is thrown.
        return isDailyTaskItem((DisplayItem) item, position);
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position, @NonNull BaseRecyclerViewHolder viewHolder) {
        bindDailyTaskItem((DisplayItem) item, position, viewHolder);
    }

    public boolean isDailyTaskItem(@NonNull DisplayItem item, int position) {
        return item instanceof DailyTaskItemEntity;
    }

    public void bindDailyTaskItem(@NonNull DisplayItem item, int position, @NonNull BaseRecyclerViewHolder viewHolder) {
        // The base bind runs first, and this method then sets the row's own views.
        super.onBindViewHolder(item, position, viewHolder);

        DailyTaskItemEntity entity = (DailyTaskItemEntity) item;

        // 设置paddingtop
        RelativeLayout rootView = (RelativeLayout) viewHolder.findView(R.id.rl_item_daily_task);
        // Every row gets 14dp bottom padding and zero side padding. Only the first row also gets
        // 20dp top padding.
        if (position == 0) {
            rootView.setPadding(0, DensityUtils.dp2px(mContext, 20), 0, DensityUtils.dp2px(mContext, 14));
        } else {
            rootView.setPadding(0, 0, 0, DensityUtils.dp2px(mContext, 14));
        }

        // 设置标题文字
        viewHolder.setText(R.id.text_daily_task_item_title, entity.getTitle());

        // 设置奖励文字
        viewHolder.setText(R.id.text_daily_task_item_coin, "+" + entity.getCoin() + "助币");

        // 设置icon
        ImageView taskIcon = (ImageView) viewHolder.findView(R.id.image_daily_task_item_icon);
        ImageLoaderFactory.create(mContext).loadImage(taskIcon, entity.getIcon());

        // 设置按钮状态
        TextView taskBtn = (TextView) viewHolder.findView(R.id.text_daily_task_item_status);
        // A null status makes the string switch throw NullPointerException. Values other than "0",
        // "1" and "2" leave the button's text and style unchanged.
        String status = entity.getStatus();

        switch (status) {
            case "0":
//                未完成	浅灰色背景 大号字体
                taskBtn.setText(ResourceUtils.getString(R.string.btn_daiyl_task_not_finish));
                // setTextSize takes sp here: statuses "0" and "2" use 14sp and "1" uses 12sp.
                taskBtn.setTextSize(14);
                taskBtn.setTextColor(ResourceUtils.getColorCompat(R.color.font_gray));
                taskBtn.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.bg_btn_category_normal));
                break;
            case "1":
//                已完成(未领取奖励)	蓝色背景 小号字体
                taskBtn.setText(ResourceUtils.getString(R.string.btn_daiyl_task_get_coin));
                taskBtn.setTextSize(12);
                taskBtn.setTextColor(ResourceUtils.getColorCompat(R.color.white));
                taskBtn.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_blue));
                break;
            case "2":
//                已完成(已领取奖励)	灰色背景 大号字体
                taskBtn.setText(R.string.btn_daiyl_task_had_got_coin);
                taskBtn.setTextSize(14);
                taskBtn.setTextColor(ResourceUtils.getColorCompat(R.color.white));
                taskBtn.setBackgroundDrawable(ResourceUtils.getDrawableCompat(R.drawable.bg_btn_download_gray));
                break;
        }

        // Registered after the styling, with this row's item and position.
        setClickListener(taskBtn, item, position);
    }

}
