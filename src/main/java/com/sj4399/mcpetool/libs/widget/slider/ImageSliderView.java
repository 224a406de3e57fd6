/*
 * Builds each slide as a new ImageView that Glide fills with a bitmap drawn with rounded corners,
 * and wires a throttled click on it through the base class. The image source is the URL if set,
 * otherwise the file, otherwise a non-zero resource id. Placeholder and error images are applied
 * only when their ids are non-zero. Each call to getView creates a fresh view, a fresh load and a
 * fresh click subscription.
 */
package com.sj4399.mcpetool.libs.widget.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ImageSliderView extends BaseSliderView {

    public ImageSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        // 生成图片
        final ImageView imageView = new ImageView(getContext());
        loadImage(imageView);
        // 处理点击事件
        bindClick(imageView);

        return imageView;
    }

    protected void loadImage(final ImageView imageView) {
        //加载图片
        RequestManager requestManager = Glide.with(getContext());
        // The builder stays null when no source is set, and then the view is returned with no
        // image and no request.
        BitmapRequestBuilder<?, Bitmap> builder = null;
        if (url != null) {
            builder = requestManager.load(url).asBitmap();
        } else if (file != null) {
            builder = requestManager.load(file).asBitmap();
        } else if (imageResId != 0) {
            // The id is boxed so that Glide's Integer overload is chosen, which loads it as a
            // resource id.
            builder = requestManager.load(Integer.valueOf(imageResId)).asBitmap();
        }
        if (builder != null) {
            if (placeholderResId != 0) {
                builder.placeholder(placeholderResId);
            }
            if (errorResId != 0) {
                builder.error(errorResId);
            }
            // Overriding setResource replaces the plain bitmap that the target would set with a
            // rounded drawable.
            builder.into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    // The 3 dp radius becomes pixels through dp2Px, e.g. 6 px at density 2.0.
                    rbd.setCornerRadius(dp2Px(context, 3));
                    imageView.setImageDrawable(rbd);
                }
            });
        }
    }

    public static int dp2Px(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The float result is truncated, not rounded, so 3 dp at density 1.5 (4.5) gives 4 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }
}
