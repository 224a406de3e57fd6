/*
 * A LinearLayout base for floating-window views. The (context, layoutId) constructor stores the id
 * before init, so init inflates that layout and adds it as the one child, contentView. The XML
 * constructor leaves layoutId at 0, so init adds no child and only the styled attributes are read.
 */
package com.sj4399.mcpetool.Float;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sj4399.mcpetool.R;

/**
 * 提供悬浮窗 view 的统一接口，同时可以复用一些设置 view 属性的代码
 */
public class FloatBaseView extends LinearLayout {

  public Context        context;
  private LayoutInflater inflater;
  public View           contentView;
  private int layoutId;

  public FloatBaseView(Context context, int layoutId) {
    super(context);
    // Must be assigned before init(), because init checks it to decide whether to inflate
    // anything.
    this.layoutId = layoutId;
    init(context);
  }

  public FloatBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
    loadAttributes(attrs);
  }

  private void loadAttributes(AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MCTitleBar);

    String title = typedArray.getString(0);
    if (title != null) {
    }
    typedArray.recycle();
  }

  public void init(Context context) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    if (layoutId != 0) {
      contentView = inflater.inflate(layoutId, null);
      addView(contentView);
    }
  }
}
