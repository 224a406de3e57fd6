/*
 * A notice row that inflates its layout into itself and keeps its icon, title, arrow and count
 * views. setData fills the icon and title from an entity. setNoticeCount decides whether the arrow
 * or a count badge is shown.
 */
package com.sj4399.mcpetool.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.data.source.entities.McMessageTipItemEntity;

public class McNoticeItem extends RelativeLayout {

    private ImageView icon;
    private TextView title;
    private ImageView arrow;
    private TextView noticeCount;

    public McNoticeItem(Context context) {
        // Every constructor chains down to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public McNoticeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public McNoticeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Inflating with this as the root attaches the layout's views as children, which lets the
        // findById calls below find them. It must run before either setter is used.
        inflate(context, R.layout.mc4399_item_mcnotice, this);
        this.icon = ButterKnife.findById(this, R.id.mcmessage_tips_item_icon);
        this.title = ButterKnife.findById(this, R.id.mcmessage_tips_item_title);
        this.arrow = ButterKnife.findById(this, R.id.img_tips_item_arrow);
        this.noticeCount = ButterKnife.findById(this, R.id.mcmessage_tips_item_count);
    }

    public void setData(McMessageTipItemEntity data) {
        this.icon.setImageResource(data.getIconResId());
        this.title.setText(data.getTitle());
    }

    /**
     * Example mappings: 0 shows only the arrow; 5 shows "5" at 10sp; 150 shows "99+" at 6sp.
     * Negative counts fall into the second branch and are shown as numbers.
     */
    public void setNoticeCount(int count) {
        if (count == 0) {
            //显示箭头，隐藏数字
            noticeCount.setVisibility(GONE);
            arrow.setVisibility(VISIBLE);
        } else if (count < 100) {
            //显示数字，隐藏箭头
            noticeCount.setVisibility(VISIBLE);
            arrow.setVisibility(GONE);
            noticeCount.setText(String.valueOf(count));
            // The single-argument setTextSize is in sp units.
            noticeCount.setTextSize(10);
        } else {
            //显示数字，隐藏箭头
            noticeCount.setVisibility(VISIBLE);
            arrow.setVisibility(GONE);
            noticeCount.setText("99+");
            // The smaller size makes room for the three-character label.
            noticeCount.setTextSize(6);
        }
    }
}
