/*
 * Builds a horizontal row in code, made of a hot-topic icon followed by a title text, and adds it
 * to this view on construction. The title gets its size and colour here but no text; the fields
 * are package-private, so other code in the package can fill them.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sj4399.comm.library.utils.DensityUtils;
import com.sj4399.mcpetool.R;

public class McMoreTopic extends LinearLayout {
    /**
     * 话题图标
     */
    ImageView mTopIcon;

    /**
     * 话题名称
     */
    TextView mTitle;

    /**
     * 图标和名称所在的布局
     */
    LinearLayout mTitleLayout;

    public McMoreTopic(Context context) {
        super(context);
        initTitle();
    }

    private void initTitle() {

        mTitleLayout = new LinearLayout(getContext());
        // One params object is reused for both children, so the icon and the title each wrap their
        // content.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // heat icon
        mTopIcon = new ImageView(getContext());
        // 10dp converted to pixels; this value pads both the icon and the whole row.
        int size = DensityUtils.dp2px(getContext(), 10);
        mTopIcon.setPadding(size, size, size, size);
        mTopIcon.setImageResource(R.drawable.icon_hot_topic);
        mTitleLayout.addView(mTopIcon, lp);
        // title
        mTitle = new TextView(getContext());
        // The dimension is already in pixels, so passing COMPLEX_UNIT_PX stops it from being
        // scaled a second time.
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.font_size_15));
        mTitle.setTextColor(getContext().getResources().getColor(R.color.font_black));
        mTitleLayout.addView(mTitle, lp);
        mTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTitleLayout.setPadding(size, size, size, size);
        addView(mTitleLayout);
    }

}
