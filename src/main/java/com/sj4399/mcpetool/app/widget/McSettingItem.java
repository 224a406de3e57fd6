/*
 * A settings row inflated from a layout with an icon, a title, an optional grey text, a right-side
 * container and a clickable body. Each setter fills one of these parts. Clicks on the body and on
 * the grey text go through ClickThrottle to the given callbacks.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ClickThrottle;

import rx.functions.Action1;

public class McSettingItem extends LinearLayout {

    ImageView mIcon;

    TextView mTitle;

    TextView mGrayText;

    FrameLayout mRightLayout;

    RelativeLayout mItemLayout;


    public McSettingItem(Context context) {
        super(context);
        init(context);
    }

    public McSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public McSettingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this, so the child views are in place before any setter runs.
     */
    private void init(Context context) {
        inflate(context, R.layout.mc4399_widget_item_setting, this);
        mIcon = ButterKnife.findById(this, R.id.image_setting_item_icon);
        mTitle = ButterKnife.findById(this, R.id.text_setting_item_title);
        mGrayText = ButterKnife.findById(this, R.id.text_setting_item_gray);
        mRightLayout = ButterKnife.findById(this, R.id.frame_layout_setting_item_right);
        mItemLayout = ButterKnife.findById(this, R.id.relative_setting_item);
    }

    public void setmIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setmTitle(String title) {
        mTitle.setText(title);
    }


    /**
     * The grey text is made visible only once text is set through one of these overloads.
     */
    public void setmGrayText(String text) {
        mGrayText.setText(text);
        mGrayText.setVisibility(VISIBLE);
    }

    /**
     * @param text         文字内容
     * @param textSize     字体大小
     * @param textColor    字体颜色
     * @param drawables    文字右侧的图标
     */
    public void setmGrayText(String text, int textSize, int textColor, Drawable drawables) {
        mGrayText.setText(text);
        mGrayText.setVisibility(VISIBLE);
        // The int is passed to setTextSize, which reads it as sp.
        mGrayText.setTextSize(textSize);
        mGrayText.setTextColor(textColor);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size first. drawables must not be null.
        drawables.setBounds(0, 0, drawables.getMinimumWidth(), drawables.getMinimumHeight());
        mGrayText.setCompoundDrawables(null, null, drawables, null);
        // The padding of 10 is in pixels, not dp.
        mGrayText.setCompoundDrawablePadding(10);
    }

    /**
     * The listener is called on each throttled click of the grey text and must not be null by
     * then.
     */
    public void onGaryTextClickListener(final onClickListener listener) {
        ClickThrottle.throttleClick(mGrayText, new Action1() {
            @Override
            public void call(Object object) {
                listener.onCaryTextClickListener();
            }
        });
    }


    /**
     * Views are added without clearing, so repeated calls stack them in the frame.
     */
    public void setmRightLayout(View view) {
        mRightLayout.addView(view);
    }

    public void clickSettingItem(Action1 action) {
        ClickThrottle.throttleClick(mItemLayout, action);
    }

    /**
     * 通过此接口的回调，实现文字的点击事件
     */
    public interface onClickListener {
        void onCaryTextClickListener();
    }
}
