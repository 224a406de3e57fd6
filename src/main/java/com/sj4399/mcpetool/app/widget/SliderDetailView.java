/*
 * Provides a slider page that shows an image plus an optional tag label. getView inflates a fresh
 * layout on every call and lets the base slider load the image and bind clicks. It hides the label
 * when no tag text is given.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sj4399.comm.library.utils.StringUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.slider.ImageSliderView;

public class SliderDetailView extends ImageSliderView {

    private String tag;

    public SliderDetailView(Context context){
        this(context,null);
    }

    public SliderDetailView(Context context,String tag) {
        super(context);
        this.tag=tag;
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(context).inflate(R.layout.mc4399_view_slider_detail_screen,null);
        ImageView target = (ImageView) v.findViewById(R.id.img_slider_detail_image);
        loadImage(target);
        TextView tagView = (TextView) v.findViewById(R.id.text_slider_detail_tag);

        // When StringUtils reports the tag empty, the label is set to GONE and takes no layout
        // space.
        if(StringUtils.isEmpty(tag)){
            tagView.setVisibility(View.GONE);
        }else{
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tag);
        }

        bindClick(v);

        return v;
    }
}
