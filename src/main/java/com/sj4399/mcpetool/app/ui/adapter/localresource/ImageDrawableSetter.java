/*
 * RxJava Action1 bound to one ImageView. Each value it receives is cast to Drawable and set on
 * that view, so it can be passed straight to subscribe.
 */
package com.sj4399.mcpetool.app.ui.adapter.localresource;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import rx.functions.Action1;

final class ImageDrawableSetter implements Action1 {

    private final ImageView imageView;

    private ImageDrawableSetter(ImageView imageView) {
        this.imageView = imageView;
    }

    static ImageDrawableSetter forView(ImageView imageView) {
        return new ImageDrawableSetter(imageView);
    }

    @Override
    public void call(Object object) {
        imageView.setImageDrawable((Drawable) object);
    }
}
