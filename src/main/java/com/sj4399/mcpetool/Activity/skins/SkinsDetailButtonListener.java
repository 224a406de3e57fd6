package com.sj4399.mcpetool.Activity.skins;

import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.Util.AppliedSkinStore;

/**
 * The skin detail's close and apply buttons: close leaves with the result the list refreshes on;
 * apply puts the skin on the game's player, once.
 */
class SkinsDetailButtonListener implements View.OnClickListener {
    private final SkinsDetailActivity activity;

    SkinsDetailButtonListener(SkinsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_skins_detail_close) {
            activity.onBackPressed();
        } else if (!activity.applied && activity.skinBitmap != null) {
            AppliedSkinStore.saveAppliedSkin(activity.skin.getId(), activity.skinBitmap);
            activity.updateApplyState();
        }
    }
}
