/*
 * Variant of the round progress button with its own labels and fills: finished shows open_js on
 * green, STATUS_USING shows close_js on the banner colour, and waiting uses the banner colour
 * instead of grey. Label drawing, progress animation and state saving are inherited, and the
 * inherited setStatus calls the changeStatus override here.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class McRoundProgressJsButton extends McRoundProgressButton {
    /**
     * Goes through the base constructor with null attributes, so colours and radius come from the
     * fallbacks in initAttrs.
     */
    public McRoundProgressJsButton(Context context) {
        super(context);
    }

    @Override
    protected void changeStatus(int state) {
        // States not listed, including downloading, keep the current label; during a download
        // setProgress supplies the percentage text.
        switch (state) {
            case STATUS_NOT_START:
                setCurrentText(ResourceUtils.getString(R.string.download));
                break;
            case STATUS_WAITING:
                setCurrentText(ResourceUtils.getString(R.string.waiting));
                break;
            case STATUS_PAUSED:
                setCurrentText(ResourceUtils.getString(R.string.download_continue));
                postInvalidate();
                break;
            case STATUS_FINISHED:
                setCurrentText(ResourceUtils.getString(R.string.open_js));
                break;
            case STATUS_USING:
                setCurrentText(ResourceUtils.getString(R.string.close_js));
                break;
        }
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        // Same 2 px inset bounds and lazy half-height radius as the base version.
        mBackgroundBounds = new RectF();
        if (this.mButtonRadius == 0) {
            this.mButtonRadius = this.getMeasuredHeight() / 2;
        }
        this.mBackgroundBounds.left = 2;
        this.mBackgroundBounds.top = 2;
        this.mBackgroundBounds.right = this.getMeasuredWidth() - 2;
        this.mBackgroundBounds.bottom = this.getMeasuredHeight() - 2;

        // Unlike the base switch there is no default and no open or close JS cases here; any state
        // not listed paints no background.
        switch (this.mState) {
            case STATUS_NOT_START:
                //默认为背景色
                if (mBackgroundPaint.getShader() != null) {
                    mBackgroundPaint.setShader(null);
                }
                mBackgroundPaint.setColor(mBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_WAITING:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(ResourceUtils.getColorCompat(R.color.color_default_banner));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_DOWNLOADING:
                this.mProgressPercent = this.mProgress / (this.mMaxProgress + 0.f);
                // Hard colour edge at the filled fraction, as in the base class; e.g. 0.5 on a 300
                // px wide button splits at x = 150.
                this.mProgressBgGradient = new LinearGradient(0, 0, this.getMeasuredWidth(), 0, new int[]{mBackgroundColor, mBackgroundSecondColor}, new float[]{mProgressPercent, mProgressPercent + 0.001f}, Shader.TileMode.CLAMP);
                mBackgroundPaint.setColor(mBackgroundColor);
                mBackgroundPaint.setShader(mProgressBgGradient);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_PAUSED:
                this.mProgressPercent = this.mProgress / (this.mMaxProgress + 0.f);
                this.mProgressBgGradient = new LinearGradient(0, 0, this.getMeasuredWidth(), 0, new int[]{mBackgroundColor, mBackgroundSecondColor}, new float[]{mProgressPercent, mProgressPercent + 0.001f}, Shader.TileMode.CLAMP);
                mBackgroundPaint.setColor(mBackgroundColor);
                mBackgroundPaint.setShader(mProgressBgGradient);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_FINISHED:
                //以打开状态为背景色
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(Color.parseColor("#65ca00"));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            // STATUS_USING is labelled close_js in changeStatus and filled here with the banner
            // colour.
            case STATUS_USING:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(ResourceUtils.getColorCompat(R.color.color_default_banner));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
        }
    }

}
