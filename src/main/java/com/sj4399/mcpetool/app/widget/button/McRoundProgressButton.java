/*
 * Draws a rounded download button whose fill and label follow a download state and a progress
 * value. Callers drive it through setStatus, which stores the state and picks a label via
 * changeStatus, and through setProgress, which sets a percentage label and animates mProgress
 * toward the target. Each onDraw paints the background first, which computes mProgressPercent, and
 * then the label, which reads that fraction to split the text colour where the fill edge crosses
 * it. State, progress and label are carried across recreation by SavedState.
 */
package com.sj4399.mcpetool.app.widget.button;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.app.util.ResourceUtils;

public class McRoundProgressButton extends TextView implements IDownloadButton {
    /**
     * Runs from 0 to 1 over 500 ms; each frame pulls mProgress toward mToProgress and redraws. It
     * is only created outside edit mode, so setProgress and removeAllAnim rely on the normal
     * constructor path.
     */
    private ValueAnimator mProgressAnimation;

    /**
     * Corner radius in pixels; a value of 0 is replaced with half the measured height by
     * drawBackground on the next draw.
     */
    protected float mButtonRadius;

    /**
     * 初始进度条颜色
     */
    protected int mBackgroundColor;
    /**
     * 进度滚动后颜色
     */
    protected int mBackgroundSecondColor;
    /**
     * 进度条背景画笔
     */
    protected Paint mBackgroundPaint;
    /**
     * 进度条渐变
     */
    protected LinearGradient mProgressBgGradient;
    /**
     * 背景绘图渐变比例
     */
    protected float mProgressPercent;
    /**
     * 按钮绘图空间
     */
    protected RectF mBackgroundBounds;

    /**
     * 当前进度
     */
    protected float mProgress = -1.0F;
    /**
     * 最小进度
     */
    private int mMinProgress;
    /**
     * 最大进度
     */
    protected int mMaxProgress;
    /**
     * 目标进度
     */
    private float mToProgress;

    /**
     * 当前状态
     */
    protected int mState;

    /**
     * 未被进度覆盖的按钮文字颜色
     */
    private int mTextColor;
    /**
     * 被进度覆盖的及其他状态的按钮文字颜色
     */
    private int mTextCoverColor;
    /**
     * 渐变文字
     */
    private LinearGradient mProgressTextGradient;
    /**
     * 进度按钮文字
     */
    protected CharSequence mCurrentText;
    /**
     * 按钮文字画笔
     */
    private volatile Paint mTextPaint;
    /**
     * 按钮文字大小
     */
    private float mAboveTextSize = 50;

    /**
     * Read only by changeStatus: when it is 2, the finished state is labelled open_js instead of
     * open.
     */
    private int mType;

    private Context mContext;

    /**
     * In the layout editor no attributes, paints or animator are set up, and onDraw skips the
     * custom drawing to match.
     */
    public McRoundProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            mContext = context;
            this.initAttrs(context, attrs);
            this.init();
            this.setupAnimations();
        }
    }

    public McRoundProgressButton(Context context) {
        // Passes null attributes, so no layout XML values are read.
        this(context, null);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.McRoundProgressButton);
        mBackgroundColor = type.getColor(R.styleable.McRoundProgressButton_progress_btn_background_color, Color.parseColor("#18b7f9"));
        mBackgroundSecondColor = type.getColor(R.styleable.McRoundProgressButton_progress_btn_background_second_color, Color.parseColor("#cccccc"));
        // This runs during construction, before measurement, so the fallback here works out to 0;
        // drawBackground later swaps 0 for half the measured height.
        mButtonRadius = type.getFloat(R.styleable.McRoundProgressButton_progress_btn_radius, this.getMeasuredHeight() / 2);
        mTextColor = type.getColor(R.styleable.McRoundProgressButton_progress_btn_text_color, Color.WHITE);
        mTextCoverColor = type.getColor(R.styleable.McRoundProgressButton_progress_btn_text_cover_color, Color.WHITE);
        // Returns the pooled TypedArray, so every read from it must happen above this call.
        type.recycle();
    }

    private void init() {
        mMaxProgress = 100;
        mMinProgress = 0;
        // setProgress checks input against these bounds, and drawBackground divides by
        // mMaxProgress to get the filled fraction.
        mProgress = 0;

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtils.sp2px(this.getContext(), 16));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, mTextPaint);
        this.mState = STATUS_NOT_START;

        this.invalidate();
    }

    private void setupAnimations() {
        mProgressAnimation = ValueAnimator.ofFloat(0, 1).setDuration(500);
        mProgressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float process = (float) animation.getAnimatedValue();
                // Moves a share of the remaining gap each frame; since the animated value reaches
                // 1 on the last frame, mProgress lands exactly on mToProgress. Example: from 20
                // toward 60, a frame with value 0.5 sets 40, and the final frame with value 1 sets
                // 60.
                mProgress += process * (mToProgress - mProgress);
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // TextView draws first, so the custom background and label are painted over whatever it
        // drew.
        super.onDraw(canvas);
        if (!this.isInEditMode()) {
            this.drawing(canvas);
        }
    }


    private void drawing(Canvas canvas) {
        // Order matters: drawBackground updates mProgressPercent, which drawTextAbove reads in the
        // downloading state.
        drawBackground(canvas);
        drawTextAbove(canvas);
    }

    protected void drawBackground(Canvas canvas) {
        // Rebuilt on every draw from the current measured size and inset 2 px on each side.
        mBackgroundBounds = new RectF();
        if (this.mButtonRadius == 0) {
            this.mButtonRadius = this.getMeasuredHeight() / 2;
        }
        this.mBackgroundBounds.left = 2;
        this.mBackgroundBounds.top = 2;
        this.mBackgroundBounds.right = this.getMeasuredWidth() - 2;
        this.mBackgroundBounds.bottom = this.getMeasuredHeight() - 2;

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
                mBackgroundPaint.setColor(Color.parseColor("#cccccc"));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_DOWNLOADING:
                // Fraction of the bar that is filled, e.g. progress 30 of max 100 gives 0.3.
                this.mProgressPercent = this.mProgress / (this.mMaxProgress + 0.f);
                // Two colour stops 0.001 apart with CLAMP give a hard edge rather than a blend:
                // left of it is mBackgroundColor, right of it mBackgroundSecondColor. With width
                // 200 and fraction 0.3 the edge falls at x = 60.
                this.mProgressBgGradient = new LinearGradient(0, 0, this.getMeasuredWidth(), 0, new int[]{mBackgroundColor, mBackgroundSecondColor}, new float[]{mProgressPercent, mProgressPercent + 0.001f}, Shader.TileMode.CLAMP);
                mBackgroundPaint.setColor(mBackgroundColor);
                mBackgroundPaint.setShader(mProgressBgGradient);
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_PAUSED:
                // Paused keeps the same split fill, so the bar stays where the download stopped.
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
            case STATUS_OPEN_JS:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(Color.parseColor("#65ca00"));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            case STATUS_CLOSE_JS:
                mBackgroundPaint.setShader(null);
                mBackgroundPaint.setColor(ResourceUtils.getColorCompat(R.color.color_default_banner));
                canvas.drawRoundRect(mBackgroundBounds, mButtonRadius, mButtonRadius, mBackgroundPaint);
                break;
            // Any other state paints no background.
            default:
                break;
        }
    }

    private void drawTextAbove(Canvas canvas) {
        // Puts the middle of the ascent-to-descent box on the view's centre line. Example: ascent
        // -30 and descent 10 place the baseline 10 px below the centre.
        float textY = (canvas.getHeight() / 2 - (mTextPaint.descent() / 2 + mTextPaint.ascent() / 2));
        // A null label is treated as empty so measuring and drawing never see null.
        if (mCurrentText == null) mCurrentText = "";
        // This is the label's width in pixels, used to centre it horizontally.
        float textSize = mTextPaint.measureText(mCurrentText.toString());
        switch (mState) {
            case STATUS_NOT_START:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextCoverColor);
                canvas.drawText(mCurrentText.toString(), (this.getMeasuredWidth() - textSize) / 2, textY, mTextPaint);
                break;
            case STATUS_DOWNLOADING:
                float progressLength = this.getMeasuredWidth() * this.mProgressPercent;
                float startX = this.getMeasuredWidth() / 2 - textSize / 2;
                float endX = this.getMeasuredWidth() / 2 + textSize / 2;
                // Where the fill edge falls within the label, as a fraction of its width. Example:
                // view width 200 and label width 80 give startX 60 and endX 140; an edge at 100
                // gives (40 - 100 + 100) / 80 = 0.5, so the left half is in the cover colour.
                float percent = (textSize / 2 - this.getMeasuredWidth() / 2 + progressLength) / textSize;

                // The fill has not reached the label, so it is drawn entirely in the uncovered
                // colour.
                if (progressLength <= startX) {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextColor);
                } else if (startX < progressLength && progressLength <= endX) {
                    // Same hard-edge trick as the background, but the gradient spans only the
                    // label, so percent is measured along the label itself.
                    this.mProgressTextGradient = new LinearGradient(((this.getMeasuredWidth() - textSize) / 2), 0, ((this.getMeasuredWidth() + textSize) / 2), 0, new int[]{mTextCoverColor, mTextColor}, new float[]{percent, percent + 0.001f}, Shader.TileMode.CLAMP);
                    mTextPaint.setColor(mTextColor);
                    mTextPaint.setShader(this.mProgressTextGradient);
                } else {
                    mTextPaint.setShader(null);
                    mTextPaint.setColor(mTextCoverColor);
                }
                canvas.drawText(mCurrentText.toString(), (this.getMeasuredWidth() - textSize) / 2, textY, mTextPaint);
                break;
            case STATUS_FINISHED:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextCoverColor);
                canvas.drawText(mCurrentText.toString(), (this.getMeasuredWidth() - textSize) / 2, textY, mTextPaint);
                break;
            case STATUS_PAUSED:
            case STATUS_USING:
            case STATUS_OPEN_JS:
            case STATUS_CLOSE_JS:
            case STATUS_USE_TEXTURE:
            case STATUS_USING_TEXTURE:
            case STATUS_WAITING:
            case STATUS_NOT_PAY:
                mTextPaint.setShader(null);
                mTextPaint.setColor(mTextCoverColor);
                canvas.drawText(mCurrentText.toString(), (this.getMeasuredWidth() - textSize) / 2, textY, mTextPaint);
                break;
            // States outside these cases draw no label.
            default:
                break;

        }
    }

    /**
     * 按钮状态
     */
    @Override
    public int getStatus() {
        return mState;
    }

    @Override
    public void setStatus(int state, String versionInfo) {
        // Only a real change updates the label and redraws; repeating the current state does
        // nothing, so a label set by setProgress is kept.
        if (mState != state) {
            mState = state;
            changeStatus(state, versionInfo);
            this.invalidate();
        }
    }

    /**
     * Hook for the two-argument setStatus; here it does nothing, so that overload changes only the
     * state and redraws.
     */
    public void changeStatus(int state, String versionInfo) {

    }

    @Override
    public void setStatus(int state) {
        if (mState != state) {
            mState = state;
            changeStatus(state);
            this.invalidate();
        }
    }

    protected void changeStatus(int state) {
        // Chooses the label for each state; downloading and any state not listed keep the current
        // text, which setProgress fills with the percentage.
        switch (state) {
            case STATUS_NOT_START:
                setCurrentText(ResourceUtils.getString(R.string.download));
                break;
            case STATUS_PAUSED:
                setCurrentText(ResourceUtils.getString(R.string.download_continue));
                // postInvalidate also queues a redraw when called off the UI thread.
                postInvalidate();
                break;
            case STATUS_FINISHED:
                if (mType == 2) {
                    setCurrentText(ResourceUtils.getString(R.string.open_js));
                } else {
                    setCurrentText(ResourceUtils.getString(R.string.open));
                }
                break;
            case STATUS_OPEN_JS:
                setCurrentText(ResourceUtils.getString(R.string.open_js));
                break;
            case STATUS_CLOSE_JS:
                setCurrentText(ResourceUtils.getString(R.string.close_js));
                break;
            case STATUS_USE_TEXTURE:
                setCurrentText(ResourceUtils.getString(R.string.open));
                break;
            case STATUS_USING_TEXTURE:
                setCurrentText(ResourceUtils.getString(R.string.skin_used));
                break;
            case STATUS_WAITING:
                setCurrentText(ResourceUtils.getString(R.string.waiting));
                break;
        }
    }

    /**
     * 设置文字
     */
    public void setCurrentText(CharSequence text) {
        // Stores the label drawn by drawTextAbove; TextView's own text is left as it is.
        mCurrentText = text;
        invalidate();
    }


    @Override
    public void setProgress(int progress) {
        // Out-of-range values jump without animation: below the minimum sets 0 and leaves the
        // label alone, and above the maximum sets 100 with a 100 label and a redraw.
        if (progress < mMinProgress || progress > mMaxProgress) {
            if (progress < mMinProgress) {
                mProgress = 0;
            } else if (progress > mMaxProgress) {
                mProgress = 100;
                mCurrentText = getResources().getString(R.string.download_progress, (int) mProgress);
                invalidate();
            }
        } else {

            // In range, the label shows the target at once while the bar animates toward it;
            // starting the animator makes later frames close in on the newest mToProgress from
            // wherever mProgress is now.
            mCurrentText = getResources().getString(R.string.download_progress, progress);
            mToProgress = progress;
            if (mProgressAnimation.isRunning()) {
                mProgressAnimation.start();
            } else {
                mProgressAnimation.start();
            }
        }
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float mProgress) {
        // Sets the drawn progress directly, with no animation, range check or redraw.
        this.mProgress = mProgress;
    }


    public void removeAllAnim() {
        // Stops any animation in flight so no further frames move mProgress.
        mProgressAnimation.cancel();
        mProgressAnimation.removeAllListeners();
    }

    public float getButtonRadius() {
        return mButtonRadius;
    }

    public void setButtonRadius(float buttonRadius) {
        // Takes effect on the next draw; 0 is replaced with half the height there.
        this.mButtonRadius = buttonRadius;
    }

    public int getTextColor() {
        return mTextColor;
    }

    @Override
    public void setTextColor(int textColor) {
        // Only sets the label's uncovered colour used by drawTextAbove; TextView's own text colour
        // is untouched and nothing is redrawn here.
        this.mTextColor = textColor;
    }

    public int getTextCoverColor() {
        return mTextCoverColor;
    }

    public void setTextCoverColor(int textCoverColor) {
        this.mTextCoverColor = textCoverColor;
    }

    public int getMinProgress() {
        return mMinProgress;
    }

    public void setMinProgress(int minProgress) {
        this.mMinProgress = minProgress;
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.mMaxProgress = maxProgress;
    }

    @Override
    public float getTextSize() {
        // Reports the size last passed to setTextSize, initially 50, not the 16 sp that init gives
        // the paint.
        return mAboveTextSize;
    }

    @Override
    public void setTextSize(float textSize) {
        // The value goes to the paint as pixels, without TextView's sp conversion.
        this.mAboveTextSize = textSize;
        mTextPaint.setTextSize(textSize);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects a state produced by onSaveInstanceState below.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        mState = ss.state;
        mProgress = ss.progress;
        // Only state, progress and label come back; mToProgress and the colours keep their current
        // values.
        mCurrentText = ss.text;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // Progress is truncated to an int, e.g. 42.7 is saved as 42, and a null label is saved as
        // empty.
        return new SavedState(superState, (int) mProgress, mState, mCurrentText == null ? "" : mCurrentText.toString());
    }

    public static class SavedState extends BaseSavedState {
        /**
         * Parcelable factory; the overridden methods delegate to the helper methods above them.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState[] newArrayOf(int size) {
                return new SavedState[size];
            }


            public SavedState parseParcel(Parcel in) {
                return new SavedState(in);
            }


            @Override
            public SavedState[] newArray(int size) {
                return newArrayOf(size);
            }


            @Override
            public SavedState createFromParcel(Parcel source) {
                return parseParcel(source);
            }
        };
        private int progress;
        private int state;
        private String text;


        public SavedState(Parcelable superState, int progress, int state, String text) {
            super(superState);

            this.progress = progress;
            this.state = state;
            this.text = text;
        }

        /**
         * Reads fields in the order writeToParcel writes them: progress, state, text. The two must
         * stay in step.
         */
        private SavedState(Parcel in) {
            super(in);
            this.progress = in.readInt();
            this.state = in.readInt();
            this.text = in.readString();
        }


        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
            out.writeInt(state);
            out.writeString(text);
        }
    }

    /**
     * Only read when changeStatus enters the finished state, so it must be set before that state
     * is applied; it does not change a label already shown.
     */
    public void setType(int type) {
        mType = type;
    }
}
