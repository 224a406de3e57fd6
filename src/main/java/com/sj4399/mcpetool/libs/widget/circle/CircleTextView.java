/*
 * Draws a circular toggle: a colour-filled or bitmap-filled circle, an optional border ring and
 * centred text, which switches between a selected and an unselected background when pressed. The
 * constructor reads XML attributes, then init supplies default backgrounds and calls setText,
 * whose flush step turns text metrics and bitmap sizes into recommendSize. onMeasure uses
 * recommendSize for wrap_content or zero sizes. onSizeChanged derives radius and mRegion, and both
 * drawing and hit testing share them. Touches go to a GestureDetector whose onShowPress flips
 * checked, notifies the listener and plays a short grow-and-shrink animation of radius and
 * textSize.
 */
package com.sj4399.mcpetool.libs.widget.circle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sj4399.mcpetool.lib.R;

/**
 * 普通的圆形控件
 */
public class CircleTextView extends View {

  private static final String TAG = "CircleTextView";
  /**
   * Lets onDraw skip the border stroke whenever the absolute border width is 0.05 or less, rather
   * than comparing a float to zero exactly.
   */
  private static final float EPSILON = 0.05f;//精度 , 防止精度丢失

  private static final int DEFAULT_CIRCLE_COLOR = Color.WHITE;//默认圆形颜色

  private static final boolean DEFAULT_CLICKABLE = true;//默认可点击

  private static final int DEFAULT_CIRCLE_SIZE = 0;//圆形边框默认宽度

  private static final int DEFAULT_TEXT_SIZE = 50;//字体默认大小

  private static final int DEFAULT_TEXT_COLOR = Color.BLACK;//字体默认颜色

  /**
   * Inset between the view edge and the circle. The press animation grows radius by exactly this
   * amount, so for w = 200 the radius goes from 85 to 100 and just touches the view edge at its
   * peak.
   */
  private static final int BOUNDARY_SPACE = 15;//圆外边界与View外边界的间隔

  //圆形边框宽度
  private float circleSize = DEFAULT_CIRCLE_SIZE;
  //圆形边框背景颜色
  private int circleColor = DEFAULT_CIRCLE_COLOR;
  //圆形背景
  private Drawable circleBackground;
  //圆形背景未选中时的样子
  private Drawable unSelectedBackground;

  //圆形背景被选中时候的样子
  private Drawable selectedBackground;
  //字体大小
  private float textSize = DEFAULT_TEXT_SIZE;
  //字体内容
  private String text;
  //字体颜色
  private int textColor = DEFAULT_TEXT_COLOR;
  //当前是否被选中
  private boolean checked = false;
  //是否可以点击
  private boolean clickable = DEFAULT_CLICKABLE;
  //字体左边距
  private float mPaddingLeft = 0;
  //字体右边距
  private float mPaddingRight = 0;
  //点击缩放动画
  private ValueAnimator animator;
  //圆形区域
  private Path mRegionPath = new Path();
  //圆形边框
  private Path mBoundaryPath = new Path();
  //圆形区域
  private Rect mRegion = new Rect();
  //圆形边框
  private Rect mBoundary = new Rect();
  //临时Rect
  private Rect tmpRect = new Rect();
  /**
   * 圆半径
   */
  private float radius;
  //点击事件监听
  private OnCheckedChangeListener onCheckedChangeListener;
  //画笔
  private Paint mPaint;
  //文本画笔
  private TextPaint textPaint;
  //推荐视图宽高
  private int recommendSize;
  //剪切画布的方法，绘制背景图片。
  private Path clipPath = new Path();
  //手势回掉
  private GestureDetector.OnGestureListener mOnGestureListener =
      new GestureDetector.SimpleOnGestureListener() {
        //按下时切换选中状态
        @Override
        public void onShowPress(MotionEvent e) {
          // The hit test uses mRegion, the square that bounds the circle, so a press in its
          // corners also toggles. mRegion stays empty until onSizeChanged runs, so presses before
          // the first layout are ignored.
          if (clickable && mRegion.contains((int) e.getX(), (int) e.getY())) {
            // The state flips before the listener is called, so the listener receives the new
            // value.
            checked = !checked;
            postInvalidate();
            if (onCheckedChangeListener != null) {
              onCheckedChangeListener.onCheckedChanged(CircleTextView.this, checked);

              //点击放大动画
              if (animator != null && animator.isRunning()) {
                // A press while the animation is running ends it, which jumps to the final value
                // (the start radius and text size). That press starts no new animation.
                animator.end();
              } else {
                // The start values are captured so that text size follows the change in radius: a
                // radius going from 85 to 100 adds 15 to textSize at the peak, and the end value
                // restores it.
                final float startRadius = radius;
                final float startTextSize = textSize;
                // Three keyframes, r then r + BOUNDARY_SPACE then r, make the circle swell and
                // return within 200 ms.
                animator = ValueAnimator.ofFloat(radius, radius + BOUNDARY_SPACE, radius);
                animator.setDuration(200);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                  @Override
                  public void onAnimationUpdate(ValueAnimator animation) {
                    radius = (float) animation.getAnimatedValue();
                    //缩放Text
                    textSize = startTextSize + radius - startRadius;
                    invalidate();
                  }
                });
                animator.start();
              }
            }
          }
        }
      };
  /**
   * Field initializers run after the super constructor, so getContext() is already available here.
   */
  private GestureDetector mGestureDetector = new GestureDetector(getContext(), mOnGestureListener);

  public CircleTextView(Context context) {
    super(context);
    init();
  }

  public CircleTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Only this path reads attributes; the one-argument constructor keeps the field defaults.
   */
  public CircleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    //获得属性值
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
    // 圆形的宽度
    circleSize = a.getDimension(R.styleable.CircleTextView_ct_circleSize, DEFAULT_CIRCLE_SIZE);
    // 圆形的颜色
    circleColor = a.getInt(R.styleable.CircleTextView_ct_circleColor, DEFAULT_CIRCLE_COLOR);
    //圆形背景
    selectedBackground =
        a.getDrawable(R.styleable.CircleTextView_ct_selBackground);
    unSelectedBackground =
        a.getDrawable(R.styleable.CircleTextView_ct_unselBackground);
    //字体大小
    textSize = a.getDimension(R.styleable.CircleTextView_android_textSize, DEFAULT_TEXT_SIZE);
    // 字体颜色
    textColor = a.getInt(R.styleable.CircleTextView_android_textColor, DEFAULT_TEXT_COLOR);
    //字体内容
    text = a.getString(R.styleable.CircleTextView_android_text);
    //是否可以点击
    clickable = a.getBoolean(R.styleable.CircleTextView_ct_clickable, DEFAULT_CLICKABLE);
    //字体内边距
    float padding = a.getDimension(R.styleable.CircleTextView_ct_textPadding, 0);

    // A side-specific padding attribute overrides the shared ct_textPadding value for that side
    // only.
    if (a.hasValue(R.styleable.CircleTextView_ct_textPaddingLeft)){
      mPaddingLeft = a.getDimension(R.styleable.CircleTextView_ct_textPaddingLeft, 0);
    }else {
      mPaddingLeft = padding;
    }
    if (a.hasValue(R.styleable.CircleTextView_ct_textPaddingRight)){
      mPaddingRight = a.getDimension(R.styleable.CircleTextView_ct_textPaddingRight, 0);
    }else {
      mPaddingRight = padding;
    }
    //回收 , 释放内存
    a.recycle();
    // Runs after the attributes are read, so only drawables that are still missing get the colour
    // defaults.
    init();
  }

  private void init() {
    // The defaults are ColorDrawables, which onDraw knows how to render.
    if (selectedBackground == null) {
      selectedBackground = new ColorDrawable(Color.GRAY);
    }
    if (unSelectedBackground == null) {
      unSelectedBackground = new ColorDrawable(Color.WHITE);
    }
    circleBackground = unSelectedBackground;
    // Replaces null with an empty string so that measureText in flush and drawText receive a
    // string.
    text = text == null ? "" : text;
    textPaint = new TextPaint();
    //高保真
    textPaint.setAntiAlias(true);
    textPaint.setSubpixelText(true);
    textPaint.setDither(true);
    textPaint.setTextAlign(Paint.Align.CENTER);

    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    // setText triggers flush, which needs textPaint; that is why both paints are created first.
    setText(text);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    //当布局为wrap_content时候，做一下处理
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);

    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // When either dimension is zero, the recommended square size is used outright.
    if (widthSize == 0 || heightSize == 0) {
      //推荐值
      setMeasuredDimension(recommendSize, recommendSize);
    } else {
      // When both sides are wrap_content, the recommended size is capped by the smaller limit:
      // recommend 200 with limits of 300×150 gives 150×150.
      if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
        int size = Math.min(recommendSize, Math.min(widthSize, heightSize));
        setMeasuredDimension(size, size);
      } else {
        //取最小的 , 当某一个方向上是wrap_content的时候 , 只取那一个方向即可
        int min = Math.min(widthSize, heightSize);
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
          min = Math.min(recommendSize, min);
        }
        setMeasuredDimension(min, min);
      }
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    int height = canvas.getHeight();
    int width = canvas.getWidth();

    //清空画布
    canvas.drawColor(Color.TRANSPARENT);
    //保存画布
    canvas.save();

    //设置画笔样式
    mPaint.setStyle(Paint.Style.FILL);

    //根据选中状态选择背景
    if (!clickable) {
      // A non-clickable view always shows the unselected background, whatever checked holds.
      this.circleBackground = unSelectedBackground;
    } else {
      this.circleBackground = checked ? selectedBackground : unSelectedBackground;
    }

    //如果背景是图片，就进行图片的绘制
    if (circleBackground instanceof BitmapDrawable) {
      // The bitmap is scaled into the fixed mRegion and clipped to a circle of the current radius,
      // so during the animation only the clip grows.
      clipPath.reset();
      clipPath.addCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, Path.Direction.CCW);
      canvas.clipPath(clipPath);

      Bitmap bitmap = ((BitmapDrawable) circleBackground).getBitmap();
      tmpRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
      canvas.drawBitmap(bitmap, tmpRect, mRegion, null);
      canvas.restore();
      //如果背景颜色，就进行画布绘制
    } else if (circleBackground instanceof ColorDrawable) {
      // This local shadows the field: the fill takes its colour from the drawable, while the
      // border below uses the circleColor field.
      int circleColor = ((ColorDrawable) circleBackground).getColor();
      mPaint.setColor(circleColor);
      canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, mPaint);
    }
    //圆形是否有边框
    if (Math.abs(circleSize) > EPSILON) {
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setColor(circleColor);
      mPaint.setStrokeWidth(circleSize);
      // A stroke straddles its path, so a radius of (width − circleSize)/2 keeps the whole ring
      // inside the view. For width 200 and size 10 the radius is 95 and the stroke spans 90 to
      // 100.
      canvas.drawCircle(width / 2, height / 2, (width - circleSize) / 2, mPaint);
    }

    //绘制文字
    float baseLine = Math.abs(textPaint.descent() + textPaint.ascent());//居中线，还需要加上高度的1/2
    // The horizontal centre shifts right by left padding minus right padding, so equal paddings
    // leave the text centred.
    float x = width / 2 + mPaddingLeft - mPaddingRight;
    //设置字体大小
    textPaint.setTextSize(textSize);
    textPaint.setColor(textColor);
    canvas.drawText(text, x, (baseLine + height) / 2, textPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Every touch goes to the gesture detector, and its return value decides whether this view
    // reports the event as handled.
    return mGestureDetector.onTouchEvent(event);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    mRegionPath.reset();
    mBoundaryPath.reset();

    float x = w / 2f;
    float y = h / 2f;

    //圆形外边界
    mBoundaryPath.addCircle(x, y, w / 2f, Path.Direction.CCW);
    //View外边界
    mBoundary.set(0, 0, w, h);
    //圆形
    radius = w / 2f - BOUNDARY_SPACE;
    mRegionPath.addCircle(x, y, radius, Path.Direction.CCW);

    // The square bounding the circle: for 200×200 it is (15, 15, 185, 185). It is both the bitmap
    // destination and the touch hit area.
    mRegion.set(BOUNDARY_SPACE, BOUNDARY_SPACE, w - BOUNDARY_SPACE, h - BOUNDARY_SPACE);
  }

  /**
   * 获得中心位置
   *
   * @return 中心点
   */
  public Point getCenter() {

    // The centre is given in the parent's coordinates, taken from the layout bounds rather than
    // from the canvas.
    return new Point((getLeft() + getRight()) / 2, (getTop() + getBottom()) / 2);
  }

  /**
   * 获得未被选中状态的背景
   *
   * @return drawable对象
   */
  public Drawable getUnSelectedBackground() {
    return unSelectedBackground;
  }

  /**
   * 设置未被选中状态的背景
   *
   * @param unSelectedDrawable 未被选中状态的背景
   */
  public void setUnSelectedBackground(Drawable unSelectedDrawable) {
    this.unSelectedBackground = unSelectedDrawable;
    // A new bitmap can change the recommended size, so this triggers remeasuring as well as
    // redrawing.
    flush();
  }

  /**
   * 获得被选中状态的背景
   *
   * @return drawable对象
   */
  public Drawable getSelectedBackground() {
    return selectedBackground;
  }

  /**
   * 设置被选中状态的背景
   *
   * @param selectedDrawable 选中状态的背景
   */
  public void setSelectedBackground(Drawable selectedDrawable) {
    this.selectedBackground = selectedDrawable;
    flush();
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    this.onCheckedChangeListener = listener;
  }

  /**
   * 获得圆形边框的宽度
   *
   * @return 宽度
   */
  public float getCircleSize() {
    return circleSize;
  }

  /**
   * 设置圆形边框的宽度
   *
   * @param size 宽度
   */
  public void setCircleSize(float size) {
    this.circleSize = size;
    flush();
  }

  /**
   * 获得圆形边框的颜色值
   *
   * @return 颜色值
   */
  public int getCircleColor() {
    return circleColor;
  }

  /**
   * 设置圆形边框的颜色值
   *
   * @param color 颜色值
   */
  public void setCircleColor(int color) {
    this.circleColor = color;
    // Colour affects only drawing, so a redraw is enough and no layout pass is requested.
    postInvalidate();
  }

  /**
   * 获得圆形背景图
   *
   * @return 背景图
   */
  public Drawable getCircleBackground() {
    return circleBackground;
  }

  /**
   * 设置圆形背景图
   *
   * @param circleBackground 背景图
   */
  public void setCircleBackground(Drawable circleBackground) {
    this.circleBackground = circleBackground;
    postInvalidate();
  }

  /**
   * 获得字体尺寸
   *
   * @return 尺寸
   */
  public float getTextSize() {
    return textSize;
  }

  /**
   * 设置字体尺寸
   *
   * @param textSize 大小
   */
  public void setTextSize(float textSize) {
    this.textSize = textSize;
    flush();
  }

  /**
   * 获得字体内容
   *
   * @return 内容
   */
  public String getText() {
    return text;
  }

  /**
   * 设置字体内容
   *
   * @param text 内容
   */
  public void setText(String text) {
    this.text = text;
    flush();
  }

  /**
   * 获得字体颜色
   *
   * @return 字体颜色
   */
  public int getTextColor() {
    return textColor;
  }

  /**
   * 设置字体颜色
   *
   * @param color 字体颜色值
   */
  public void setTextColor(int color) {
    this.textColor = color;
    postInvalidate();
  }

  /**
   * 当前是否被点击
   *
   * @return true 被点击
   */
  public boolean isChecked() {
    return checked;
  }

  /**
   * 当前点击是否有效
   *
   * @return true 有效
   */
  @Override
  public boolean isClickable() {
    return clickable;
  }

  @Override
  public void setClickable(boolean clickable) {
    // When false, onShowPress ignores presses and onDraw shows the unselected background.
    this.clickable = clickable;
    postInvalidate();
  }

  /**
   * 设置是否选中
   *
   * @param checked 是否选中
   */
  public void setChecked(boolean checked) {
    // Unlike a press, this neither calls the listener nor plays the animation.
    this.checked = checked;
    postInvalidate();
  }

  /**
   * 设置字体内边距
   *
   * @param padding 内边距
   */
  public void setTextPadding(int padding) {
    // The same value is written to both sides, replacing any side-specific XML padding.
    mPaddingLeft = padding;
    mPaddingRight = padding;
    flush();
  }

  /**
   * 刷新当前组件
   */
  private void flush() {
    //计算字体的推荐尺寸大小
    textPaint.setTextSize(textSize);
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
    // Half the line height from the font's top-to-bottom extent, paired below with half the text
    // width.
    float height = Math.abs(fontMetrics.bottom - fontMetrics.top) / 2;
    float width = textPaint.measureText(text) / 2;

    // The diameter of the circle that circumscribes the text box: a half-width of 40 and a
    // half-height of 30 give 2 × 50 = 100.
    double minDiameter = 2 * Math.sqrt(height * height + width * width);
    double backgroundSize = 0;

    // Only bitmap backgrounds add a size, their larger side; colour backgrounds contribute 0.
    if (unSelectedBackground != null && unSelectedBackground instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) unSelectedBackground).getBitmap();
      backgroundSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
    }

    if (selectedBackground != null && selectedBackground instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) selectedBackground).getBitmap();
      backgroundSize = Math.max(backgroundSize, Math.max(bitmap.getWidth(), bitmap.getHeight()));
    }
    double mValue = Math.max(minDiameter, backgroundSize);
    //圆形推荐尺寸大小+圆形边框宽度+文字边距+圆与View边界之间的间隔
    recommendSize = (int) (mValue + circleSize * 2 + mPaddingLeft + mPaddingRight + BOUNDARY_SPACE * 2);

    //强制重新进入测量状态
    requestLayout();
    invalidate();
  }

  /**
   * 点击状态改变监听器
   */
  public interface OnCheckedChangeListener {

    /**
     * 当点击状态发生改变的时候回调
     *
     * @param ctb 当前实例对象
     * @param checked 点击状态
     */
    void onCheckedChanged(CircleTextView ctb, boolean checked);
  }
}
