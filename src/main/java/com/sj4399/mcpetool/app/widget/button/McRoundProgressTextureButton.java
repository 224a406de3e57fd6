/*
 * Adds two texture states on top of the inherited download button. changeStatus gives them their
 * labels from string resources, and drawBackground paints them as a flat rounded rectangle. Every
 * other state goes to the parent class unchanged.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 免费材质 进度按钮: the download states of the base button, plus state 9 (downloaded, offers to
 * use the texture pack) and state 10 (the pack is in use).
 */
public class McRoundProgressTextureButton extends McRoundProgressButton {

    public McRoundProgressTextureButton(Context context) {
        super(context);
    }

    public McRoundProgressTextureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void changeStatus(int state) {
        switch (state) {
            case STATUS_USE_TEXTURE:
                setCurrentText(ResourceUtils.getString(R.string.skin_use));
                break;
            case STATUS_USING_TEXTURE:
                setCurrentText(ResourceUtils.getString(R.string.skin_used));
                break;
            default:
                super.changeStatus(state);
                break;
        }
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        // Other states keep the parent's drawing, progress included.
        if (mState != STATUS_USE_TEXTURE && mState != STATUS_USING_TEXTURE) {
            super.drawBackground(canvas);
            return;
        }
        mBackgroundBounds = new RectF();
        // With a radius of 0 the corners default to half the measured height, which gives fully
        // round ends: a 40px-tall button gets a radius of 20.
        if (mButtonRadius == 0) {
            mButtonRadius = getMeasuredHeight() / 2;
        }
        // A 2px inset on every side keeps the rounded edge inside the view.
        mBackgroundBounds.left = 2;
        mBackgroundBounds.top = 2;
        mBackgroundBounds.right = getMeasuredWidth() - 2;
        mBackgroundBounds.bottom = getMeasuredHeight() - 2;
        // The shader is cleared so that only the flat colour set below is used.
        mBackgroundPaint.setShader(null);
        // 9: the green of the "use" state; 10: the grey of a pack in use
        mBackgroundPaint.setColor(mState == STATUS_USE_TEXTURE ? Color.parseColor("#65ca00")
                : ResourceUtils.getColorCompat(R.color.color_default_banner));
        canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
    }
}
