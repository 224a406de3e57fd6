package com.sj4399.mcpetool.Activity.skins;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sj4399.mcpetool.model.SkinsItem;
import com.sj4399.mcpetool.uikit.SkinImageView;

/**
 * A skin tapped in a skin list: opens its detail page with the skin's picture the row already
 * fetched.
 */
class SkinItemHelper {

    static void onItemClick(SkinsItem item, Activity activity, View row) {
        Intent intent = new Intent(activity, SkinsDetailActivity2.class);
        intent.putExtra("extra_skin_object", item);
        SkinImageView image = (SkinImageView) row.findViewWithTag(item.getImg());
        if (image != null && image.getBitmap() != null) {
            intent.putExtra("extra_skin_bitmap", image.getBitmap());
        }
        activity.startActivityForResult(intent, 0);
    }
}
