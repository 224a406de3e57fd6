/*
 * Shows an overlay guide that highlights a target view with an ellipse over a translucent black
 * background. A drawable-backed image is placed at the right-top, offset by half its measured
 * width. A tap on the highlighted target is forwarded to the caller's onClickMap callback.
 */
package com.sj4399.mcpetool.app.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.widget.GuideView;

public class GuideViewUtil {
    public interface onClickCallBack{
        void onClickMap();
    }
    public static void showMapGuide(Context context, View target,onClickCallBack callBack){
        LinearLayout linearLayout = new LinearLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundResource(R.drawable.bg_guide_home_map);
        linearLayout.addView(imageView);
        // The layout is measured with UNSPECIFIED specs so getMeasuredWidth returns the image's
        // natural width before any layout pass; the offset below depends on it.
        linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        GuideView mapGuide = GuideView.Builder.newInstance(context)
                .setTargetView(target)
                .setGuideView(linearLayout)
                .setDirection(GuideView.Direction.RIGHT_TOP_INTER)
                .setShape(GuideView.MyShape.ELLIPSE)
                .setBgColor(Color.parseColor("#99000000"))
                .setOffset(linearLayout.getMeasuredWidth() / 2)
                .build();
        // The callback is invoked only when the tap happens, so a null callBack would throw a
        // NullPointerException at tap time rather than here.
        mapGuide.onClickCallBack(new GuideView.OnClickCallback() {
            @Override
            public void onClickedTargetView() {
                callBack.onClickMap();
            }
        });
        // The guide is shown only after the click handler is attached, so no tap on the target
        // goes unhandled.
        mapGuide.show();
    }
}
