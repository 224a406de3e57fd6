/*
 * Binds section-title rows for items that are ResourceTitleHeaderEntity instances, using the
 * mc4399_item_common_home_title layout. onBindViewHolder stores the bound entity and its
 * McModuleHeaderTitle view in fields. Subclasses then call one of the protected setters to give
 * that view a red, green or purple line drawable and a right-hand text.
 */
package com.sj4399.mcpetool.app.ui.adapter.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;

import com.sj4399.comm.library.recycler.BaseRecyclerViewHolder;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;
import com.sj4399.mcpetool.app.widget.McModuleHeaderTitle;
import com.sj4399.mcpetool.data.source.entities.ResourceTitleHeaderEntity;

public class TitleHeaderAdapter<T> extends BaseItemAdapter<T> {

    protected ResourceTitleHeaderEntity headerEntity;

    protected McModuleHeaderTitle titleView;

    /**
     * Built once per adapter from the R.string.more text plus a "+" inside a font color tag.
     * Html.fromHtml turns it into styled text, which both Html setters share.
     */
    Spanned moreText = Html.fromHtml(ResourceUtils.getString(R.string.more)+"<font color='#3fc3ed'>" + "+" + "</font>");


    public TitleHeaderAdapter(Context context, int itemType) {
        super(context, itemType);
    }

    @Override
    public int getItemViewLayout() {
        return R.layout.mc4399_item_common_home_title;
    }

    @Override
    public boolean isForViewType(@NonNull T item, int position) {
        // Matching is by runtime type only, so any item whose class is or extends
        // ResourceTitleHeaderEntity belongs to this adapter.
        return item instanceof ResourceTitleHeaderEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull T item, int position, @NonNull BaseRecyclerViewHolder holder) {
        // Overrides read headerEntity and titleView after this call. Both fields hold only the row
        // bound most recently.
        super.onBindViewHolder(item, position, holder);
        headerEntity = (ResourceTitleHeaderEntity) item;
        titleView = holder.findView(R.id.resource_module_title);
    }

    /**
     * Each setter writes the title with its line drawable and always sets the right text, using ""
     * to clear it. This keeps a reused view from showing the right text of an earlier bind.
     */
    protected void setRedTitleWithMore(McModuleHeaderTitle mcModuleHeaderTitle, String headerTitle) {
        mcModuleHeaderTitle.setTitle(headerTitle, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        mcModuleHeaderTitle.setRightText(ResourceUtils.getString(R.string.resource_module_more));
    }

    protected void setPurpleTitle(McModuleHeaderTitle mcModuleHeaderTitle, String headerTitle) {
        mcModuleHeaderTitle.setTitle(headerTitle, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_purple));
        mcModuleHeaderTitle.setRightText("");
    }

    protected void setGreenTitleWithMore(McModuleHeaderTitle mcModuleHeaderTitle, String headerTitle) {
        mcModuleHeaderTitle.setTitle(headerTitle, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_green));
        mcModuleHeaderTitle.setRightText(ResourceUtils.getString(R.string.resource_module_more));
    }

    /**
     * The Html variants show moreText, the styled string with the colored plus, instead of the
     * plain R.string.resource_module_more text.
     */
    protected void setRedTitleWithMoreHtml(McModuleHeaderTitle mcModuleHeaderTitle, String headerTitle) {
        mcModuleHeaderTitle.setTitle(headerTitle, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        mcModuleHeaderTitle.setRightText(moreText);
    }

    protected void setGreenTitleWithMoreHtml(McModuleHeaderTitle mcModuleHeaderTitle, String headerTitle) {
        mcModuleHeaderTitle.setTitle(headerTitle, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_green));
        mcModuleHeaderTitle.setRightText(moreText);
    }

    protected void setGreenTitle(McModuleHeaderTitle mcModuleHeaderTitle, String headerTitle) {
        mcModuleHeaderTitle.setTitle(headerTitle, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_green));
        mcModuleHeaderTitle.setRightText("");
    }

    protected void setRedTitle(McModuleHeaderTitle mcModuleHeaderTitle, String headerTitle) {
        mcModuleHeaderTitle.setTitle(headerTitle, ResourceUtils.getDrawableCompat(R.drawable.bg_vertical_line_red));
        mcModuleHeaderTitle.setRightText("");
    }
}
