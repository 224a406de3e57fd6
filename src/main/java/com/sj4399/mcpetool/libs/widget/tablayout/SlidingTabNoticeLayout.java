package com.sj4399.mcpetool.libs.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.sj4399.mcpetool.lib.R;

public class SlidingTabNoticeLayout extends SlidingTabLayout {
    public SlidingTabNoticeLayout(Context context) {
        super(context);
    }

    public SlidingTabNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tab views without tv_tab_title keep their own styling. Upper-casing rewrites the current
     * text on every call.
     */
    @Override
    protected void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);

            TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
            if (tv_tab_title != null) {
                tv_tab_title.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
                tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
                tv_tab_title.setPadding(0,0,0,0);
                if (mTextAllCaps) {
                    tv_tab_title.setText(tv_tab_title.getText().toString().toUpperCase());
                }
                if (mTextBold) {
                    tv_tab_title.getPaint().setFakeBoldText(mTextBold);
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        // When mTitles is set it wins over the adapter for both the count and the titles. Each
        // title must be non-null, because toString is called on it.
        mTabCount = (mTitles == null ? mViewPager.getAdapter().getCount() : mTitles.length);
        View tabView;
        for (int i = 0; i < mTabCount; i++) {

            // Custom tab views are used when the adapter provides them. To work with setNotice
            // they must also contain tab_notice_count.
            if (mViewPager.getAdapter() instanceof SlidingTabLayout.CustomTabProvider) {
                tabView = ((SlidingTabLayout.CustomTabProvider) mViewPager.getAdapter()).getCustomTabView(this, i);
            } else {
                tabView = View.inflate(mContext, R.layout.mclib_layout_tab_notice, null);
            }

            CharSequence title = mTitles == null ? mViewPager.getAdapter().getPageTitle(i) : mTitles[i];

            addTab(i, title.toString(), tabView);
        }

        updateTabStyles();
    }

    /**
     * position must name an existing tab. A count of 0 hides the badge but keeps its space. 1 to
     * 99 shows the number at 10sp. Anything else shows "99+" at 6sp.
     */
    public void setNotice(int position,int noticeCount){
        TextView noticeView= (TextView) mTabsContainer.getChildAt(position).findViewById(R.id.tab_notice_count);
        if(noticeCount==0){
            noticeView.setVisibility(View.INVISIBLE);
        }else if(noticeCount<100){
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText(String.valueOf(noticeCount));
            noticeView.setTextSize(10);
        }else {
            noticeView.setVisibility(View.VISIBLE);
            noticeView.setText("99+");
            noticeView.setTextSize(6);
        }
    }

}
