/*
 * Draws a number badge split by a horizontal line: the upper part shows an orange-text badge, the
 * lower part a white-text one, and the line rises as itemRate grows. Both badges are TextViews
 * rendered into 20dp bitmaps. The first layout creates them, and each draw sets their text from
 * itemRate, re-renders them and paints each one clipped to its own path.
 */
package com.sj4399.mcpetool.uikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;

public class ImageClipView extends View {

    private Bitmap bottomBitmap;
    private Bitmap topBitmap;
    /**
     * Sets both the badge text and the position of the split line; it is 0 until setItemrate is
     * called.
     */
    private int itemRate = 0;
    private TextView bottomTextView;
    private TextView topTextView;
    private Paint paint;
    private Path topPath, bottomPath;
    private Matrix topMatrix, bottomMatrix;
    private Context context;
    private float textSize = 10;
    /**
     * Goes from -1 to initialValue on the first layout, so initViews runs only once.
     */
    private int initState = -1;
    private final int initialValue = 1;

    public ImageClipView(Context context) {
        super(context);
        this.context = context;
    }

    public ImageClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ImageClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel: at density 1.5, 15dp gives
     * 22.5 + 0.5 = 23 px.
     */
    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Creates the two badge TextViews, their bitmaps, the paint and the identity matrices; onDraw
     * does nothing until bottomBitmap is set here.
     */
    private void initViews() {
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        vlp.width = dipToPx(context, 20);
        vlp.height = dipToPx(context, 20);

        bottomTextView = new TextView(context);
        bottomTextView.setText("" + itemRate);
        bottomTextView.setGravity(Gravity.CENTER);
        bottomTextView.setBackgroundResource(R.drawable.ic_imageclip_circle);
        bottomTextView.setLayoutParams(vlp);
        bottomTextView.setTextColor(context.getResources().getColorStateList(R.color.white));
        bottomTextView.setTextSize(10);
        bottomTextView.setIncludeFontPadding(false);

        topTextView = new TextView(context);
        topTextView.setText("" + itemRate);
        topTextView.setGravity(Gravity.CENTER);
        topTextView.setBackgroundResource(R.drawable.ic_imageclip_circle2);
        topTextView.setLayoutParams(vlp);
        topTextView.setIncludeFontPadding(false);

        topTextView.setTextColor(context.getResources().getColorStateList(R.color.orange_color));
        topTextView.setTextSize(10);

        bottomBitmap = viewToBitmap(bottomTextView);
        topBitmap = viewToBitmap(topTextView);

        paint = new Paint();
        paint.setAntiAlias(true);
        initMatrices();
    }

    private void initMatrices() {
        bottomMatrix = new Matrix();
        bottomMatrix.setScale(1, 1);

        topMatrix = new Matrix();
        topMatrix.setScale(1, 1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before this first layout bottomBitmap is null, so onDraw draws nothing.
        if (initState <= 0) {
            initState = initialValue;
            initViews();
        }
    }

    /**
     * The split y is width minus itemRate units of width/36. With width 72 px and rate 10, a unit
     * is 2 px and the split lands at y 52, so the top path covers y 0 to 52 and the bottom path
     * runs from 52 to the view height. A rate of 0 puts the split at y = width.
     */
    private void updatePaths() {
        float width = getWidth();
        float height = getHeight();
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float circleLength = width / 36;
        float lefttop = width - itemRate * circleLength;

        bottomPath = new Path();
        topPath = new Path();
        //参数的设定原理类似Android的坐标系
        bottomPath.moveTo(0, lefttop);
        bottomPath.lineTo(width, lefttop);
        bottomPath.lineTo(width, height);
        bottomPath.lineTo(0, height);
        bottomPath.lineTo(0, lefttop);
        bottomPath.close();

        topPath.moveTo(0, 0);
        topPath.lineTo(width, 0);
        topPath.lineTo(width, lefttop);
        topPath.lineTo(0, lefttop);
        topPath.lineTo(0, 0);
        topPath.close();
    }


    /**
     * Forces an exact 20dp square, lays the view out at the origin and draws it into a new
     * ARGB_8888 bitmap; a null view gives null.
     */
    public Bitmap viewToBitmap(View view) {
        if (view == null)
            return null;
        // 初始化大小
        view.measure(View.MeasureSpec.makeMeasureSpec(
                dipToPx(context, 20), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dipToPx(context, 20), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // 返回值为绘制的Bitmap.
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        view.draw(canvas);
        return bm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Re-renders both badges on every pass so that their text follows the latest itemRate.
        if (bottomBitmap != null) {
            updatePaths();
            bottomTextView.setText("" + itemRate);
            topTextView.setText("" + itemRate);
            bottomBitmap = viewToBitmap(bottomTextView);
            topBitmap = viewToBitmap(topTextView);
            Log.i("rateheight", "" + itemRate);
            // The save and restore around each clip keep one clip from narrowing the other
            // drawing.
            canvas.save();
            canvas.clipPath(bottomPath);
            canvas.drawBitmap(bottomBitmap, bottomMatrix, paint);
            canvas.restore();
            canvas.save();
            canvas.clipPath(topPath);
            canvas.drawBitmap(topBitmap, topMatrix, paint);
            canvas.restore();
        }
    }

    /**
     * postInvalidate works from any thread; the new rate reaches the text and the paths on the
     * next onDraw.
     */
    public void setItemrate(int rate) {
        itemRate = rate;
        postInvalidate();
    }
}
