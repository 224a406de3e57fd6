/*
 * A stepped slider view that draws a horizontal track with one mark per step, from 0 to
 * maxProgress, and a larger marker at the current step. init reads the XML attributes once and
 * derives the sizes, the default measured size and the paints. onMeasure uses that default size
 * for wrap_content, and onDraw places everything at x = selectedRadius + step * stepLength.
 * onTouchEvent turns a finger release into the nearest step and passes it to setProgress, which
 * clamps the value, schedules a redraw and notifies the listener.
 */
package com.sj4399.mcpetool.mcpesdk.floatview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sj4399.mcpetool.mcpesdk.mcpelauncher.R;

public class SeekProgressView extends View {
    private static final int CIRCLE = 0;
    private static final int RECTANGLE = 1;

    private int maxProgress;
    private int currentProgress = 0;
    private int pointNum;
    private float stepLength;
    private float progressWidth;
    private float unSelectedRadius;
    private float selectedRadius;
    private Paint progressPaint;
    private Paint boundPaint;
    private Paint unSelectedPaint;
    private Paint selectedPaint;
    private LinearGradient shader;//渐变
    private int progressColor;//进度条颜色
    private int progressBackgroundColor;//进度条背景
    private int unSelectedColor;
    private int selectedColor;
    private int startColor;
    private int endColor;
    private int shape;
    private Bitmap thumb;
    private float downX;
    private int DEFAULT_HEIGHT;
    private int DEFAULT_WIDTH;
    private static final int DEF_PROGRESS = 3;
    private static final int DEF_PROGRESS_HEIGHT = 20;
    private static final float THUMB_WH_RATIO = 0.6388889f;
    private static final float RECT_WH_RATIO = 0.64705884f;

    private OnProgressChangedListener listener;

    public int getProgress() {
        return currentProgress;
    }

    public void setProgress(int progress) {
        // The value is clamped to 0..maxProgress. The listener gets the clamped value.
        this.currentProgress = Math.max(0, Math.min(progress, maxProgress));
        // postInvalidate rather than invalidate, so the progress can also be set from a non-UI
        // thread.
        postInvalidate();
        // The listener is called on every call, even when the clamped value equals the previous
        // one.
        if(listener != null)
            listener.onProgressChanged(this, currentProgress, maxProgress);
    }

    public void setOnProgressChangeListener(OnProgressChangedListener l) {
        this.listener = l;
    }

    public SeekProgressView(Context context) {
        super(context);
        init(context, null);
    }

    public SeekProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SeekProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    /**
     * Every paint and size used by onMeasure and onDraw is set here, so each constructor must call
     * it.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray tarray = context.obtainStyledAttributes(attrs, R.styleable.SeekProgressView);

        maxProgress = tarray.getInt(R.styleable.SeekProgressView_max, DEF_PROGRESS);
        // One mark per step including 0: the default max of 3 gives 4 marks.
        pointNum = maxProgress + 1;

        progressColor = tarray.getColor(R.styleable.SeekProgressView_progressColor, Color.BLUE);
        progressBackgroundColor = tarray.getColor(R.styleable.SeekProgressView_progressBackgroundColor, Color.parseColor("#aa0000ff"));
        unSelectedColor = tarray.getColor(R.styleable.SeekProgressView_unSelectedColor, Color.BLUE);
        selectedColor = tarray.getColor(R.styleable.SeekProgressView_selectedColor, Color.BLUE);

        shape = tarray.getInt(R.styleable.SeekProgressView_shape, 1);//0:circle 1:rect


        progressWidth = tarray.getDimension(R.styleable.SeekProgressView_progressHeight, DEF_PROGRESS_HEIGHT);
        // Radii default to multiples of the track thickness: with the default 20px thickness,
        // unselected is 30 and selected is 60, so DEFAULT_HEIGHT becomes 120.
        unSelectedRadius = tarray.getDimension(R.styleable.SeekProgressView_unSelectedRadius, progressWidth * 3 / 2);
        selectedRadius = tarray.getDimension(R.styleable.SeekProgressView_selectedRadius, progressWidth * 3);
        DEFAULT_HEIGHT = (int) (selectedRadius * 2);

        currentProgress = tarray.getInt(R.styleable.SeekProgressView_progress, 0);
        // The initial value is only capped at maxProgress here; the lower bound of 0 is applied
        // only by setProgress.
        currentProgress = Math.min(currentProgress, maxProgress);
        
        stepLength = tarray.getDimension(R.styleable.SeekProgressView_progressStepLength, 100);//每个step长度
        // The track length plus one selectedRadius on each side, so the selected marker fits at
        // both ends: with the defaults, 3 * 100 + 120 = 420.
        DEFAULT_WIDTH = (int) (maxProgress * stepLength + selectedRadius * 2);


        Drawable drawable = tarray.getDrawable(R.styleable.SeekProgressView_thumb);
        if (drawable != null) {
            // The thumb attribute must reference a bitmap drawable, because it is cast to
            // BitmapDrawable.
            thumb = ((BitmapDrawable) drawable).getBitmap();
            // Scaled to the selected marker's height and THUMB_WH_RATIO of that as width: with
            // selectedRadius 60 it becomes 120 tall and (int) 76.67 = 76 wide.
            thumb = Bitmap.createScaledBitmap(thumb, (int) (selectedRadius * 2 * THUMB_WH_RATIO), (int) (selectedRadius * 2), false);
        }

        tarray.recycle();

        progressPaint = new Paint();
        unSelectedPaint = new Paint();
        selectedPaint = new Paint();
        boundPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setAntiAlias(true);

        unSelectedPaint.setColor(unSelectedColor);
        unSelectedPaint.setStyle(Paint.Style.FILL);
        unSelectedPaint.setAntiAlias(true);

        selectedPaint.setColor(selectedColor);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);

        boundPaint.setColor(progressColor);
        boundPaint.setStrokeWidth(3);
        boundPaint.setStyle(Paint.Style.STROKE);
        boundPaint.setAntiAlias(true);

    }

    /**
     * 绘制背景 渲染到view中
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track is centred vertically; step i sits at x = selectedRadius + i * stepLength.
        int cy = getMeasuredHeight() / 2;
        float startX = selectedRadius;
        progressPaint.setColor(progressColor);
        // Two segments share one paint: the progress colour up to the current step, then the
        // background colour to the end, so the colour is reset before each line.
        canvas.drawLine(startX, cy, startX + currentProgress * stepLength, cy, progressPaint);
        progressPaint.setColor(progressBackgroundColor);
        canvas.drawLine(startX + currentProgress * stepLength, cy, startX + maxProgress * stepLength, cy, progressPaint);

        if (shape == CIRCLE) {
            unSelectedPaint.setColor(unSelectedColor);
            unSelectedPaint.setStrokeWidth(0);

            for (int i = 0; i < pointNum; i++) {
                canvas.drawCircle(startX + i * stepLength, cy, unSelectedRadius, unSelectedPaint);
            }

            // 画选中的
            canvas.drawCircle(startX + currentProgress * stepLength, cy, selectedRadius, selectedPaint);
        } else {
            // Rectangular marks are short, thick lines: the stroke width of 2 * unSelectedRadius
            // gives their height, and rectWidth is half their length (defaults: 60 tall, about
            // 38.8 wide).
            unSelectedPaint.setColor(Color.parseColor("#bbb0aa"));
            unSelectedPaint.setStrokeWidth(unSelectedRadius * 2);
            float rectWidth = unSelectedRadius * RECT_WH_RATIO;
            for (int i = 0; i < pointNum; i++) {
                canvas.drawLine(startX + i * stepLength - rectWidth, cy, startX + i * stepLength + rectWidth, cy, unSelectedPaint);
            }

            if (thumb == null) {
                // 画选中的
                canvas.drawCircle(startX + currentProgress * stepLength, cy, selectedRadius, selectedPaint);
            } else {
                // Centres the bitmap on the current step's x and on cy.
                canvas.drawBitmap(this.thumb, startX + currentProgress * stepLength - thumb.getWidth() / 2, cy - thumb.getHeight() / 2, null);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float moveX = event.getX();
                // Adds half a step and truncates, so the release snaps to the nearest step. With
                // stepLength 100 and selectedRadius 60, x = 215 gives 205 / 100 = 2; x = 0 gives
                // -0.1, cast to 0; positions past the end are clamped by setProgress.
                int progress = (int) ((moveX - selectedRadius + stepLength / 2.0f) / stepLength);
                setProgress(progress);
                break;
            default:
                break;
        }
        // Consuming every event keeps the gesture coming to this view so ACTION_UP arrives; only
        // the release changes progress, and moves do not.
        return true;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        //wrap_content
        if (widthSpecMode ==MeasureSpec.AT_MOST && heightSpecMode ==MeasureSpec.AT_MOST) { //两个都是wrap_conent
            setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
        } else if (widthSpecMode ==MeasureSpec.AT_MOST) { //宽度wrap_content
            setMeasuredDimension(DEFAULT_WIDTH, heightSpecSize);
        } else if (heightSpecMode ==MeasureSpec.AT_MOST) { //高度wrap_content
            setMeasuredDimension(widthSpecSize, DEFAULT_HEIGHT);
        } else { //都不是wrap_content
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Called from setProgress with the clamped value, after a redraw has been posted.
     */
    public interface OnProgressChangedListener {
        /**
         * @param value the current position
         * @param max   the maximum value
         */
        void onProgressChanged(SeekProgressView seekView, int value, int max);
    }
}
