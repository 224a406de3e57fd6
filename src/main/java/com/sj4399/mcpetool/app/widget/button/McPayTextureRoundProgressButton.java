/*
 * Draws a pill-shaped progress button for a paid texture, covering the download states plus two
 * texture-use states. changeStatus(int) sets labels for every state except downloading and unpaid,
 * and changeStatus(int, String) sets the unlock-plus-price label for STATUS_NOT_PAY only.
 * drawBackground picks a fill from mState, which neither overload writes, so the fill matches the
 * label only when mState holds the same state. Progress states use a two-tone split at the
 * progress point, and the other states use one solid color after clearing the shared paint's
 * shader.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

/**
 * 付费材质  进度按钮
 */

public class McPayTextureRoundProgressButton extends McRoundProgressButton {

    public McPayTextureRoundProgressButton(Context context) {
        super(context);
    }

    public McPayTextureRoundProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void changeStatus(int state) {
        // There is no default case, so STATUS_DOWNLOADING, STATUS_NOT_PAY and any unknown value
        // leave the current text untouched.
        switch (state) {
            case STATUS_NOT_START:
                setCurrentText(ResourceUtils.getString(R.string.download) + "(" +
                        ResourceUtils.getString(R.string.unlocked) +
                        ")");
                break;
            case STATUS_WAITING:
                setCurrentText(ResourceUtils.getString(R.string.waiting));
                break;
            case STATUS_PAUSED:
                setCurrentText(ResourceUtils.getString(R.string.download_continue));
                // postInvalidate queues a redraw and may be called off the UI thread, so the
                // background is repainted in the paused fill.
                postInvalidate();
                break;
            case STATUS_FINISHED:
                // Unlike the map button, a finished texture is labeled with the unzip string
                // rather than open.
                setCurrentText(ResourceUtils.getString(R.string.unzip));
                break;
            case STATUS_USE_TEXTURE:
                setCurrentText(ResourceUtils.getString(R.string.skin_use));
                break;
            // The in-use state reuses the open-plus-unlocked label, built the same way as the
            // not-started label is built from download.
            case STATUS_USING_TEXTURE:
                setCurrentText(ResourceUtils.getString(R.string.open) + "(" +
                        ResourceUtils.getString(R.string.unlocked) +
                        ")");
                break;
        }
    }


    @Override
    public void changeStatus(int state, String money) {
        switch (state) {
            case STATUS_NOT_PAY:
                // The price is appended with no separator, and every other state reaches default
                // and is ignored.
                setCurrentText(ResourceUtils.getString(R.string.unlock) +
                        money);
                break;
            default:
                break;
        }
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        mBackgroundBounds = new RectF();

        // A zero radius becomes half the measured height, which gives round ends. The integer
        // division truncates, so 45 px gives 22.
        if (mButtonRadius == 0.0f) {
            mButtonRadius = getMeasuredHeight() / 2;
        }

        // The bounds are inset 2 px from each measured edge.
        mBackgroundBounds.left = 2.0f;
        mBackgroundBounds.top = 2.0f;
        mBackgroundBounds.right = getMeasuredWidth() - 2;
        mBackgroundBounds.bottom = getMeasuredHeight() - 2;

        switch (mState) {
            case STATUS_NOT_START:
                // The shared paint may still hold a progress gradient, and clearing it lets the
                // solid color show.
                if (mBackgroundPaint.getShader() != null) {
                    mBackgroundPaint.setShader(null);
                }
                mBackgroundPaint.setColor(mBackgroundColor);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_WAITING:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(Color.parseColor("#cccccc"));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_DOWNLOADING:
                // Adding 0.0f forces floating-point division. Example: 45 of 60 gives 0.75, so the
                // stops sit at 0.75 and 0.751 of the full measured width. CLAMP then paints
                // mBackgroundColor left of that edge and mBackgroundSecondColor right of it.
                mProgressPercent = mProgress / (mMaxProgress + 0.0f);
                mProgressBgGradient =
                        new LinearGradient(0.0f, 0.0f, getMeasuredWidth(), 0.0f, new int[]{
                                mBackgroundColor, mBackgroundSecondColor
                        },
                                new float[]{
                                        mProgressPercent,
                                        mProgressPercent + 0.001f
                                },
                                Shader.TileMode.CLAMP);
                mBackgroundPaint.setColor(mBackgroundColor);
                mBackgroundPaint.setShader(mProgressBgGradient);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_PAUSED:
                // Paused uses the same split as downloading, so the bar stays at the last progress
                // value.
                mProgressPercent = mProgress / (mMaxProgress + 0.0f);
                mProgressBgGradient =
                        new LinearGradient(0.0f, 0.0f, getMeasuredWidth(), 0.0f, new int[]{
                                mBackgroundColor, mBackgroundSecondColor
                        },
                                new float[]{
                                        mProgressPercent,
                                        mProgressPercent + 0.001f
                                },
                                Shader.TileMode.CLAMP);
                mBackgroundPaint.setColor(mBackgroundColor);
                mBackgroundPaint.setShader(mProgressBgGradient);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            // The finished, use, in-use and unpaid states each clear the gradient and then fill
            // with a single color resource.
            case STATUS_FINISHED:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(
                        ResourceUtils.getColorCompat(R.color.color_download_waiting));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_USE_TEXTURE:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(
                        ResourceUtils.getColorCompat(R.color.bg_button_red));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_USING_TEXTURE:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(
                        ResourceUtils.getColorCompat(R.color.color_downloaded));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_NOT_PAY:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(
                        ResourceUtils.getColorCompat(R.color.orange));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            default:
                break;
        }
    }


}
