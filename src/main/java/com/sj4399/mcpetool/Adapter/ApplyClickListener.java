/*
 * Takes the skin bitmap already shown in the row and stores it as the applied skin under the
 * skin's id. It then posts a SkinAppliedEvent on the default EventBus and redraws the list.
 */
package com.sj4399.mcpetool.Adapter;

import android.view.View;

import com.sj4399.mcpetool.Util.AppliedSkinStore;
import com.sj4399.mcpetool.events.SkinAppliedEvent;
import com.sj4399.mcpetool.model.SkinsItem;
import com.sj4399.mcpetool.uikit.SkinImageView;

import de.greenrobot.event.EventBus;

/**
 * A skin row's apply button: puts the row's skin on the game's player and marks it in the list.
 */
class ApplyClickListener implements View.OnClickListener {
    private final SkinsAdapter adapter;
    private final View row;
    private final SkinsItem skin;

    ApplyClickListener(SkinsAdapter adapter, View row, SkinsItem skin) {
        this.adapter = adapter;
        this.row = row;
        this.skin = skin;
    }

    @Override
    public void onClick(View v) {
        SkinImageView imageView = (SkinImageView) row.findViewWithTag(skin.getImg());
        // The image view is found by a tag equal to skin.getImg(). If the view is gone or has no
        // bitmap yet, there is nothing to save, so the tap is ignored.
        if (imageView == null || imageView.getBitmap() == null) {
            return;
        }
        AppliedSkinStore.saveAppliedSkin(skin.getId(), imageView.getBitmap());
        EventBus.getDefault().post(new SkinAppliedEvent(skin));
        adapter.notifyDataSetChanged();
    }
}
