/*
 * Places each divider as a horizontal strip right below its row. setItemOffsets adds the divider's
 * thickness under the row. getDividerBound spans the parent's width inside its padding and the
 * MarginProvider's insets. The Builder adds margin settings to the base builder, and build hands
 * itself to the constructor.
 */
package com.sj4399.comm.library.recycler.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal dividers under the rows of a vertical list, inset by the left and right margins.
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    private final MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Adding translationY keeps the divider under the row while an item animation moves it.
        int translationY = (int) child.getTranslationY();
        // For example, a width of 1080, no padding and margin(32) give left 32 and right 1048.
        bounds.left = parent.getPaddingLeft() + mMarginProvider.dividerLeftMargin(position, parent);
        bounds.right = parent.getWidth() - parent.getPaddingRight() - mMarginProvider.dividerRightMargin(position, parent);
        bounds.top = child.getBottom() + params.bottomMargin + translationY;
        bounds.bottom = bounds.top + getDividerSize(position, parent);
        return bounds;
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, RecyclerView parent) {
        // Only the bottom is offset, by the same size that sets the bound's height.
        outRect.set(0, 0, 0, getDividerSize(position, parent));
    }

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        /**
         * The default insets are zero, so a divider spans the full width inside the parent's
         * padding.
         */
        private MarginProvider mMarginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        /** The same inset on both sides, in pixels. */
        public Builder margin(int margin) {
            return margin(margin, margin);
        }

        /**
         * Both values are fixed for every row; marginProvider allows per-row insets.
         */
        public Builder margin(final int leftMargin, final int rightMargin) {
            return marginProvider(new MarginProvider() {
                @Override
                public int dividerLeftMargin(int position, RecyclerView parent) {
                    return leftMargin;
                }

                @Override
                public int dividerRightMargin(int position, RecyclerView parent) {
                    return rightMargin;
                }
            });
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public Builder setMarginProvider(MarginProvider provider) {
            return marginProvider(provider);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
