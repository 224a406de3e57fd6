/*
 * Delegate for the local texture list header. Binding fills a rotating tips text from a string
 * array and wires a reset button that posts events on the shared RxBus. isForViewType returns
 * false for every entity and position.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.comm.library.rx.RxBus;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.ui.adapter.base.BaseItemAdapter;
import com.sj4399.mcpetool.app.widget.TipsTextView;
import com.sj4399.mcpetool.data.source.entities.LocalTextureEntity;
import com.sj4399.mcpetool.events.LocalTextureRefreshEvent;
import com.sj4399.mcpetool.events.LocalTextureResetEvent;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p/>
 * 本地纹理header
 */
public class LocalTextureHeadDelegate extends BaseItemAdapter<LocalTextureEntity> {

    public LocalTextureHeadDelegate(Context mContext, int dataType) {
        super(mContext, dataType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_local_texture_head;
    }

    /*
    * 如果返回false 就表示不参与界面绘制
    * */
    @Override
    public boolean isForViewType(@NonNull LocalTextureEntity entity, int position) {
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalTextureEntity entity, int position, @NonNull BaseRecyclerViewHolder holder) {
        super.onBindViewHolder(entity, position, holder);
        Resources resources = mContext.getResources();
        // The string array is copied into a resizable ArrayList rather than handed over as the
        // fixed-size Arrays.asList view.
        ArrayList<String> tips = new ArrayList<>(Arrays.asList(resources.getStringArray(R.array.LocalTextureTips)));
        int color = resources.getColor(R.color.font_gray);
        int ligntColor = resources.getColor(R.color.color_modify);
        TipsTextView tipsText = (TipsTextView) holder.findView(R.id.tips);
        // The gradient runs from gray to the modify color and back to gray. The delays are in
        // milliseconds: 2000 before the next tip and 1500 for each tip's display.
        tipsText.setTips(tips).setColorGradient(color, ligntColor, color).setNextStrategy(2)
                .setNextTipDelay(2000L).setTipDisplayDuration(1500L).startUpdateTips();

        // The reset event is posted before the refresh event. Each bind sets a new listener, which
        // replaces the one left on a recycled button.
        holder.findView(R.id._btn_local_texture_reset).setOnClickListener(v -> {
            RxBus.getInstance().post(new LocalTextureResetEvent());
            RxBus.getInstance().post(new LocalTextureRefreshEvent());
        });
    }
}
