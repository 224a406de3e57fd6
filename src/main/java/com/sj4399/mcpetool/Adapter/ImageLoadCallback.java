package com.sj4399.mcpetool.Adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.sj4399.mcpetool.uikit.SkinImageView;

/**
 * A skin row's skin arrived: shown in the row's picture if the row still shows that skin.
 */
class ImageLoadCallback implements SkinImageView.OnSkinLoadListener {
    private final SkinsAdapter adapter;
    private final View row;

    ImageLoadCallback(SkinsAdapter adapter, View row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onSkinLoaded(String url, Bitmap bitmap) {
        SkinImageView imageView = (SkinImageView) row.findViewWithTag(url);
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
