/*
 * Arranges child views left to right in rows that wrap, like tag chips. onMeasure measures each
 * child and gives it a rectangle inside the padded width. It starts a new row when the next
 * child's width plus margins would overflow, and it stores each rectangle both in a flat list and
 * in per-row groups. onLayout reads those row groups and places the children. It adds lineSpace
 * once per row index and, for CENTER or RIGHT gravity, shifts each row by its leftover width.
 * Layout therefore depends on a measure pass over the same children. setLabels and addTextView
 * fill the layout with TextViews inflated from a layout resource.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.mcpetool.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：标签流规格布局
 */
public class FlagFlowLayout extends ViewGroup {
    /**
     * Holds every child's rectangle in child order, rebuilt on each onMeasure.
     */
    private List<FlowPosition> mChildPos = new ArrayList<>();
    /**
     * Holds the same rectangles split by row. onLayout walks it with a running child index, so the
     * rows, read in order, must follow child order.
     */
    private List<List<FlowPosition>> posGroup = new ArrayList<>();
    private Context mContext;

    //重力
    private int mGravity = Gravity.LEFT;
    //行间距
    private int lineSpace = 0;

    public int getLineSpace() {
        return lineSpace;
    }

    public void setLineSpace(int lineSpace) {
        // requestLayout is needed because the spacing is applied in both measuring and layout.
        this.lineSpace = lineSpace;
        this.requestLayout();
    }

    public FlagFlowLayout(Context context) {
        this(context, null);
    }

    public FlagFlowLayout(Context mContext, AttributeSet attrs) {
        this(mContext, attrs, 0);
    }

    public FlagFlowLayout(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.FlagFlowLayout);
        // A default of -1 means no android:gravity was given, so the LEFT default is kept.
        int gravity = a.getInt(R.styleable.FlagFlowLayout_android_gravity, -1);
        if (gravity >= 0) {
            setGravity(gravity);
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // access all child measured widths and heights. then set own measured size.
        int width, height, widthSum, heightSum;
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        width = 0;
        height = 0;
        widthSum = 0;
        heightSum = 0;
        final int count = getChildCount();
        //调用了onMeasure后再次进行测量的时候应该将之前的值清除，不然在尝试显示布局的时候会出现重复的布局
        mChildPos.clear();
        posGroup.clear();
        posGroup.add(new ArrayList<FlowPosition>());
        int groupId = 0;
        FlowPosition childPos;
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // This cast needs MarginLayoutParams; generateLayoutParams supplies them for children
            // inflated from XML.
            final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidthMargin = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeightMargin = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // For example, with 300 usable pixels, 250 already used in the row and a child 80 wide
            // including margins, 330 > 300, so the child starts a new row. If the very first child
            // is too wide, row 0 is left empty.
            if (widthSum + childWidthMargin > widthSize - getPaddingLeft() - getPaddingRight()) {
                groupId++;
                posGroup.add(new ArrayList<FlowPosition>());
                width = Math.max(width, widthSum);
                // height is the summed height of finished rows, without lineSpace, which onLayout
                // adds.
                height += heightSum;
                heightSum = childHeightMargin;
                widthSum = childWidthMargin;
                childPos = new FlowPosition(getPaddingLeft() + lp.leftMargin, getPaddingTop() + height + lp.topMargin,
                        getPaddingLeft() + childWidthMargin - lp.rightMargin,
                        getPaddingTop() + height + childHeightMargin - lp.bottomMargin);
                mChildPos.add(childPos);
                posGroup.get(groupId).add(childPos);
            } else {
                childPos = new FlowPosition(getPaddingLeft() + widthSum + lp.leftMargin,
                        getPaddingTop() + height + lp.topMargin,
                        getPaddingLeft() + widthSum + childWidthMargin - lp.rightMargin,
                        getPaddingTop() + height + childHeightMargin - lp.bottomMargin);
                mChildPos.add(childPos);
                posGroup.get(groupId).add(childPos);
                // A row is as tall as its tallest child including margins.
                heightSum = Math.max(heightSum, childHeightMargin);
                widthSum += childWidthMargin;
            }
            // The last child closes the final row. With no children the loop never runs and both
            // sums stay 0.
            if (i == count - 1) {
                width = Math.max(widthSum, width);
                height += heightSum;
            }
        }

        int measuredWidth = widthSize;
        int measuredHeight = heightSize;
        // Under AT_MOST or UNSPECIFIED the content width plus padding is used, not the offered
        // size.
        if (widthMode != MeasureSpec.EXACTLY) {
            measuredWidth = width + getPaddingLeft() + getPaddingRight();
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            // Rows are separated by lineSpace, so 3 rows with lineSpace 10 add 20. An empty first
            // row is still counted.
            measuredHeight = height + lineSpace * (posGroup.size() - 1) + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // position and place all ViewGroup's children.
        final int count = getChildCount();
        View child;
        FlowPosition pos;
        // Only the exact values CENTER and RIGHT shift rows. Combined flags such as CENTER|TOP
        // take the left-aligned default.
        switch (mGravity) {
            case Gravity.CENTER:
            case Gravity.RIGHT:
                int k = 0;
                for (int i = 0; i < posGroup.size(); i++) {
                    List<FlowPosition> groupPos = posGroup.get(i);
                    // 空行没有可摆放的子控件
                    if (groupPos.isEmpty()) {
                        continue;
                    }
                    //每一行总共的宽度
                    int canUseWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
                    //每一行利用的宽度
                    int userWidth = groupPos.get(groupPos.size() - 1).right -
                            groupPos.get(0).left;
                    //每一行剩余的宽度
                    int moveWidth = canUseWidth - userWidth;
                    if (mGravity == Gravity.CENTER) {
                        moveWidth /= 2;
                    }
                    // Row i moves down by i line spaces, so row 0 stays where onMeasure put it.
                    int currentHeight = i * lineSpace;
                    for (int j = 0; j < groupPos.size(); j++) {
                        // k runs across rows, matching each stored rectangle to the child at the
                        // same index.
                        child = getChildAt(k++);
                        pos = groupPos.get(j);
                        if (i == 0) {
                            child.layout(pos.left + moveWidth, pos.top, pos.right + moveWidth, pos.bottom);
                        } else {
                            child.layout(pos.left + moveWidth, pos.top + currentHeight, pos.right + moveWidth, pos.bottom + currentHeight);
                        }
                    }
                }
                break;
            default:
                int m = 0;
                for (int i = 0; i < posGroup.size(); i++) {
                    List<FlowPosition> groupPos = posGroup.get(i);
                    int currentHeight = i * lineSpace;
                    for (int j = 0; j < groupPos.size(); j++) {
                        child = getChildAt(m++);
                        pos = groupPos.get(j);
                        if (i == 0) {
                            child.layout(pos.left, pos.top, pos.right, pos.bottom);
                        } else {
                            child.layout(pos.left, pos.top + currentHeight, pos.right, pos.bottom + currentHeight);
                        }
                    }
                }
        }
    }

    //根据数组和layoutid添加标签
    public void setLabels(String[] labels, int layoutId) {
        // Existing children are dropped, so the labels replace the current content rather than
        // being appended.
        removeAllViews();
        for (String label : labels) {
            addTextView(label, layoutId);
        }
    }

    //根据布局资源添加标签
    public void addTextView(String label, int layoutId) {
        // Inflating against this parent without attaching gives the view this layout's
        // MarginLayoutParams. The layout root must be a TextView or the cast fails.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(layoutId, this, false);
        view.setText(label);
        addView(view);
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        // Gravity only affects onLayout, but requestLayout runs both passes.
        requestLayout();
    }

    /**
     * Stores a child's edges in this view's coordinates, with margins already excluded, before any
     * line spacing or gravity shift.
     */
    private class FlowPosition {
        //text的左上角坐标和右下角坐标
        int left;
        int top;
        int right;
        int bottom;

        public FlowPosition(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
