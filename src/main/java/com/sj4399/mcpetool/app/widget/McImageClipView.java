/*
 * Draws a number inside a small circle that is split at a horizontal line. Below the line, one
 * styled version of the number is shown; above it, a second version with a different background
 * and text color. Each version is a 20dp TextView rendered to a bitmap. onDraw re-renders both
 * with the current itemrate and clips each one to its own rectangle from initPath. setItemrate
 * moves the split and posts a redraw. The view draws on a software layer.
 */
package com.sj4399.mcpetool.app.widget;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.mcpetool.R;

public class McImageClipView extends View {

    /** 第一次加载*/
    private final int START=1;
    /**paint*/
    private Paint paint;

    /**私有context*/
    private Context context;
    private float padding=10;
    /**bitmap*/
    private Bitmap downImage;
    /**bitmap*/
    private Bitmap upImage;

    /** Path*/
    private Path down;
    private Path up;

    /**下半部分显示的文字*/
    private TextView textView;
    /**上半部分显示的文字*/
    private TextView textViewup;

    /**比例*/
    private int itemrate=0;

    private int state=-1;

    /**Matrix*/
    private Matrix upMatrix;
    private Matrix downMatrix;

    public McImageClipView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    public McImageClipView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public McImageClipView(Context context) {
        this(context,null);
    }

    /**
     * px与dp的转化
     * @param context
     * @param dpValue
     * @return
     */

    public static int dip2px(Context context, float dpValue) {
        // The result rounds to the nearest pixel: 10dp at density 1.5 gives 15 + 0.5 = 15.5,
        // truncated to 15, and 3dp gives 4.5 + 0.5 = 5.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context,float pxValue){
        final float scale=context.getResources().getDisplayMetrics().density;
        return (int)(pxValue/scale+0.5f);
    }

    private void initView(){
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        init();
    }

    /**
     * 对控件进行初始化
     */
    private void init(){
        // Width and height are both overwritten to 20dp, and the same params object is shared by
        // both TextViews.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.width=dip2px(context,20);
        params.height=dip2px(context,20);
        textView=new TextView(context);
        textView.setText(""+itemrate);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.ic_imageclip_circle);
        textView.setLayoutParams(params);
        textView.setTextColor(context.getResources().getColorStateList(R.color.white));
        textView.setTextSize(10f);
        textView.setIncludeFontPadding(false);
        textViewup=new TextView(context);
        textViewup.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        textViewup.setText(""+itemrate);
        textViewup.setGravity(Gravity.CENTER);
        textViewup.setBackgroundResource(R.drawable.ic_imageclip_circle2);
        textViewup.setLayoutParams(params);
        textViewup.setIncludeFontPadding(false);
        textViewup.setTextColor(context.getResources().getColorStateList(R.color.orange_color));
        textViewup.setTextSize(10f);
        // These first bitmaps make downImage non-null; onDraw skips all drawing while it is null.
        downImage=loadBitmapFromView(textView);

        upImage=loadBitmapFromView(textViewup);

        paint=new Paint();
        paint.setAntiAlias(true);

        initMatrix();
    }

    /**
     * view转bitmap
     * @param v
     * @return
     */
    public Bitmap loadBitmapFromView(View v) {
        if (v == null) {
            return null;
        }

        // The TextView is never attached to a window, so it is measured and laid out here at
        // exactly 20dp square. Without this its size stays 0, and createBitmap rejects a zero
        // width or height.
        v.measure(MeasureSpec.makeMeasureSpec(dip2px(context,20), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dip2px(context,20), MeasureSpec.EXACTLY));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both bitmaps are rebuilt on every draw so the text matches the current itemrate. The
        // paths are rebuilt too because they depend on the view's current size.
        if (downImage!=null){
            initPath();
            textView.setText(""+itemrate);
            textViewup.setText(""+itemrate);
            downImage=loadBitmapFromView(textView);
            upImage=loadBitmapFromView(textViewup);
            Log.i("rateheight",""+itemrate);

            // Each save, clip and restore pair limits one bitmap to its rectangle, so the two
            // draws do not overlap.
            canvas.save();
            canvas.clipPath(down);
            canvas.drawBitmap(downImage,downMatrix,paint);
            canvas.restore();

            canvas.save();
            canvas.clipPath(up);
            canvas.drawBitmap(upImage,upMatrix,paint);
            canvas.restore();

        }

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if(state<=0){
            state=START;
        }
    }

    /**
     * initMatrix
     */
    private void initMatrix(){
        /**下就写死了*/
        downMatrix=new Matrix();
        downMatrix.setScale(1f,1f);

        /**上就写死了*/
        upMatrix=new Matrix();
        upMatrix.setScale(1f,1f);
    }

    /**
     * 按itemrate计算分界线，生成上下两块矩形裁剪区域
     */
    private void initPath() {
        float width=getWidth();
        float height=getHeight();
        float centerX=width/2;
        float centerY=height/2;
        // The split line comes from the width. For a 44px-wide view, each unit of itemrate moves
        // it up 1px, so itemrate 10 puts it at y=34; itemrate 0 puts it at y equal to the width.
        float rateheight=width-itemrate*(width/44);

        // down covers from the line to the bottom edge and up covers from the top edge to the
        // line, so together they span the view without overlapping.
        down=new Path();
        up=new Path();

        down.moveTo(0,rateheight);
        down.lineTo(width,rateheight);
        down.lineTo(width,height);
        down.lineTo(0,height);
        down.lineTo(0,rateheight);
        down.close();

        up.moveTo(0,0);
        up.lineTo(width,0);
        up.lineTo(width,rateheight);
        up.lineTo(0,rateheight);
        up.lineTo(0,0);
        up.close();

    }


    /**
     * 设置itemrate
     * @param itemrate
     */
    public void setItemrate(int itemrate) {
        this.itemrate = itemrate;
        // postInvalidate can be called from any thread; the new value is read in the next onDraw.
        postInvalidate();
    }


}
