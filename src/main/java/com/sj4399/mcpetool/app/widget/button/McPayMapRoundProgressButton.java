/*
 * Draws a pill-shaped progress button for a paid map and picks its label from the download state.
 * changeStatus(int, String) sets only the text, while drawBackground chooses its fill from the
 * field mState rather than the state argument. The label and the fill therefore agree only when
 * mState holds the same value. The fill is a solid color when idle, waiting, finished or unpaid,
 * and a two-tone horizontal split at the progress point while downloading or paused.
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
 * 付费地图  进度按钮(圆角非圆形)
 */

public class McPayMapRoundProgressButton extends McRoundProgressButton {

    public McPayMapRoundProgressButton(Context context) {
        super(context);
    }

    public McPayMapRoundProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param money 解锁价格
     */
    @Override
    public void changeStatus(int state, String money) {
        // STATUS_DOWNLOADING has no case here, so it falls to default and the current text stays
        // as it was.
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
                setCurrentText(ResourceUtils.getString(R.string.open) + "(" +
                        ResourceUtils.getString(R.string.unlocked) +
                        ")");
                break;
            case STATUS_NOT_PAY:
                // The price is appended with no separator, so it must carry any spacing or
                // currency sign itself.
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

        // A zero radius is replaced by half the measured height, which gives fully rounded ends.
        // The height division is integer, so 45 px gives a radius of 22, not 22.5.
        if (mButtonRadius == 0.0f) {
            mButtonRadius = getMeasuredHeight() / 2;
        }

        // The fill is inset by 2 px on every side of the measured size.
        mBackgroundBounds.left = 2.0f;
        mBackgroundBounds.top = 2.0f;
        mBackgroundBounds.right = getMeasuredWidth() - 2;
        mBackgroundBounds.bottom = getMeasuredHeight() - 2;

        switch (mState) {
            case STATUS_NOT_START:
                // mBackgroundPaint is shared by all states, so a gradient left by a progress state
                // must be cleared or the solid color below would not show.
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
                // Adding 0.0f makes the division floating-point even if both values are integers.
                // Example: progress 30 of 100 gives 0.3, so the stops sit at 0.3 and 0.301 of the
                // full measured width. CLAMP then paints the left 30 percent in mBackgroundColor
                // and the rest in mBackgroundSecondColor, with a hard edge between them.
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
            case STATUS_FINISHED:
                // Like every other solid state, this one clears the shader before setting its
                // fixed green so that no progress gradient remains.
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(Color.parseColor("#65ca00"));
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
