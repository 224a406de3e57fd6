/*
 * An icon-and-title row inflated from a layout resource and filled through setIconImg and
 * setTitle. It asks to be full width and as tall as its content.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;

/**
 * @desc modify item view
 */
public class McModifyItemView extends RelativeLayout {

    ImageView mImg;
    TextView mTitle;

    public McModifyItemView(Context context) {
        super(context);
        init(context);
    }

    public McModifyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McModifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        inflate(context, R.layout.mc4399_view_modify_item, this);
        mImg = ButterKnife.findById(this, R.id.modify_item_img);
        mTitle = ButterKnife.findById(this, R.id.modify_item_name_text);
        // These params are set on the view itself; a parent that adds it with its own layout
        // params replaces them.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIconImg(int iconImg) {
        // The resource is applied as the background, not the image source, so it is stretched to
        // the view's bounds.
        mImg.setBackgroundResource(iconImg);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }


}
