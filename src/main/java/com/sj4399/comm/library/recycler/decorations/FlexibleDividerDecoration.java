/*
 * Reserves a gap under rows and paints dividers in it. getItemOffsets asks the subclass's
 * setItemOffsets for the space, and onDraw paints into the subclass's getDividerBound. Both skip
 * the same rows: those without an adapter position, the last row, and any the VisibilityProvider
 * hides. getDividerSize gives both sides the same thickness, so the gap and the divider agree. The
 * constructor copies what the Builder collected.
 */
package com.sj4399.comm.library.recycler.decorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows of a RecyclerView, drawn from a Drawable or, when a PaintProvider is
 * set, as a line with the provider's paint. A row's divider comes after it; the last row has
 * none. Subclasses place the divider (see HorizontalDividerItemDecoration).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reached only when no size is set, there is no paint provider, and the drawable is absent or
     * has no positive intrinsic height.
     */
    private static final int DEFAULT_SIZE = 2;

    protected PaintProvider mPaintProvider;
    protected VisibilityProvider mVisibilityProvider;
    protected Drawable mDrawable;
    protected int mSize;

    protected FlexibleDividerDecoration(Builder builder) {
        mPaintProvider = builder.mPaintProvider;
        mDrawable = builder.mDrawable;
        // If the theme has no listDivider, mDrawable stays null: nothing is drawn, yet
        // getItemOffsets still reserves DEFAULT_SIZE pixels.
        if (mPaintProvider == null && mDrawable == null) {
            // The theme's list divider, as ListView draws.
            TypedArray a = builder.mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            mDrawable = a.getDrawable(0);
            a.recycle();
        }
        // Without a provider no divider is hidden, so onDraw and getItemOffsets need no null
        // check.
        mVisibilityProvider = builder.mVisibilityProvider != null ? builder.mVisibilityProvider : new VisibilityProvider() {
            @Override
            public boolean shouldHideDivider(int position, RecyclerView parent) {
                return false;
            }
        };
        mSize = builder.mSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int itemCount = adapter.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // itemCount - 1 excludes the last row; NO_POSITION covers a child that has no adapter
            // position, such as one being removed.
            if (position == RecyclerView.NO_POSITION || position >= itemCount - 1
                    || mVisibilityProvider.shouldHideDivider(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            // The paint provider wins over any drawable. The line runs through the bound's
            // vertical middle, so top 100 and bottom 104 give y = 102.
            if (mPaintProvider != null) {
                Paint paint = mPaintProvider.dividerPaint(position, parent);
                float y = (bounds.top + bounds.bottom) / 2f;
                c.drawLine(bounds.left, y, bounds.right, y, paint);
            } else if (mDrawable != null) {
                mDrawable.setBounds(bounds);
                mDrawable.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // This test must match onDraw's, or a gap is reserved with nothing drawn in it.
        if (position == RecyclerView.NO_POSITION || adapter == null || position >= adapter.getItemCount() - 1
                || mVisibilityProvider.shouldHideDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, parent);
    }

    /**
     * The divider's thickness for a row: the set size, else the paint's stroke width, else the
     * drawable's height.
     */
    protected int getDividerSize(int position, RecyclerView parent) {
        // Order is set size, then stroke width, then drawable height, then 2. A stroke of 0.5
        // truncates to 0 and is raised to 1; a drawable reporting -1 falls through.
        if (mSize > 0) {
            return mSize;
        }
        if (mPaintProvider != null) {
            return Math.max(1, (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth());
        }
        if (mDrawable != null && mDrawable.getIntrinsicHeight() > 0) {
            return mDrawable.getIntrinsicHeight();
        }
        return DEFAULT_SIZE;
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int position, RecyclerView parent);

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        protected final Context mContext;
        private PaintProvider mPaintProvider;
        private VisibilityProvider mVisibilityProvider;
        private Drawable mDrawable;
        private int mSize;

        public Builder(Context context) {
            mContext = context;
        }

        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        public T setPaintProvider(PaintProvider provider) {
            return paintProvider(provider);
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }

        public T drawable(int drawableRes) {
            return drawable(ContextCompat.getDrawable(mContext, drawableRes));
        }

        public T drawable(Drawable drawable) {
            mDrawable = drawable;
            return (T) this;
        }

        /** The divider's thickness in pixels. */
        public T size(int size) {
            mSize = size;
            return (T) this;
        }
    }
}
