/*
 * A section header with an indicator icon, a title, and a right-hand text that also works as a
 * change action. The right text keeps its layout visibility until setOnChangeOtherClick or
 * setRightText makes it visible. setOnChangeOtherClick registers a click action through
 * ClickThrottle. setRightText replaces the text and removes its compound drawables. init is
 * protected, so a subclass can override it, but the fields are only filled by these lookups.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;
import com.sj4399.mcpetool.app.util.ImageViewUtils;

import rx.functions.Action1;

/**
 * des：通用标题+换一批
 * <p>
 */
public class McModuleHeaderTitle extends RelativeLayout{

    protected ImageView mIndicateImage;
    protected TextView mTitleText;
    protected TextView mChangeText;
    FrameLayout frameLayout;
    public McModuleHeaderTitle(Context context) {
        super(context);
        init(context);
    }

    public McModuleHeaderTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McModuleHeaderTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(final Context context){
        inflate(context, R.layout.mc4399_view_module_header_with_change, this);
        mIndicateImage = ButterKnife.findById(this, R.id.img_view_module_header_tag);
        mTitleText = ButterKnife.findById(this, R.id.text_view_module_header_title);
        mChangeText = ButterKnife.findById(this, R.id.text_view_module_header_change);
        frameLayout = ButterKnife.findById(this,R.id.fl_mc_header_title);
        // Sets full width and wrap-content height on the view itself; a parent that adds it with
        // other params replaces these.
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * 设置头部中间的‘换一批’按钮监听。
     * <p>
     * <em>在调用后,'换一批改为使用显示'</em>
     *
     * @param action 按钮响应动作
     */
    public void setOnChangeOtherClick(final Action1 action) {
        mChangeText.setVisibility(View.VISIBLE);
        ClickThrottle.throttleClick(mChangeText, action);
    }

    /**
     * 设置标题
     *
     * @param title title
     */
    public void setTitle(String title, Drawable indicateIconSrc) {
        mTitleText.setText(title);
        ImageViewUtils.setImageDrawable(mIndicateImage, indicateIconSrc);
    }

    public void setRightText(CharSequence rightText) {
        mChangeText.setText(rightText);
        // Clearing the compound drawables leaves plain text, so any icon the layout gives the
        // change text is dropped once a custom label is set.
        mChangeText.setCompoundDrawables(null, null, null, null);
        mChangeText.setVisibility(View.VISIBLE);
    }

    public void setLayoutPadding(int px){
        // Only the top padding takes the value, in pixels rather than dp; the left, right and
        // bottom padding are set to 0.
        frameLayout.setPadding(0,px,0,0);
    }
}
