/*
 * Renders McMessageEntity items whose type is "2" in a notice list. isForViewType and
 * onBindViewHolder cast the item to DisplayItem and pass it on to matches and bindContent.
 * bindContent first lets BaseMcNoticeAdapter fill the shared parts: the date, the new marker and
 * the edit checkbox. It then sets the title and shows the icon block only when an icon URL is
 * present.
 */
package com.sj4399.mcpetool.app.ui.adapter.mcmessage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.core.imageloader.ImageLoaderFactory;
import com.sj4399.mcpetool.data.source.entities.DisplayItem;
import com.sj4399.mcpetool.data.source.entities.McMessageEntity;

public class AssistanceNoticeAdapter extends BaseMcNoticeAdapter {
    public AssistanceNoticeAdapter(Context context, int layoutType) {
        super(context, layoutType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_mcnotice_assistance_list;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        return matches((DisplayItem) item, position);
    }

    public boolean matches(@NonNull DisplayItem item, int position) {
        // The type comparison ignores case and calls getType on the entity, so the type must be
        // non-null. Other DisplayItem types fail the instanceof check and return false.
        return item instanceof McMessageEntity && ((McMessageEntity) item).getType().equalsIgnoreCase("2");
    }

    @Override
    public void onBindViewHolder(@NonNull Object item, int position,
                                 @NonNull BaseRecyclerViewHolder holder) {
        bindContent((DisplayItem) item, position, holder);
    }

    @Override
    public void bindContent(@NonNull DisplayItem item, int position,
                            @NonNull BaseRecyclerViewHolder holder) {
        // Runs first so that the date, new marker and checkbox are bound before the
        // assistance-specific views.
        super.bindContent(item, position, holder);
        McMessageEntity entity = (McMessageEntity) item;
        TextView title = holder.findView(R.id.text_manotice_assistance_title);
        LinearLayout mcnotice_assistance_content = holder.findView(R.id.ll_manotice_assistance_content);
        ImageView mcnotice_assistance_img = holder.findView(R.id.img_mcnotice_assistance);

        title.setText(entity.getTitle());
        // Both branches set visibility explicitly because view holders are reused, and a row that
        // showed an icon earlier would otherwise keep it. A null or empty icon string hides the
        // image and its container together.
        if (entity.getIcon() == null || entity.getIcon().isEmpty()) {
            mcnotice_assistance_content.setVisibility(View.GONE);
            mcnotice_assistance_img.setVisibility(View.GONE);
        } else {
            mcnotice_assistance_content.setVisibility(View.VISIBLE);
            mcnotice_assistance_img.setVisibility(View.VISIBLE);
            ImageLoaderFactory.create(mContext).loadImage(mcnotice_assistance_img, entity.getIcon());
        }

    }
}
