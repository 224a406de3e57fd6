/*
 * Popup menu with two text items, built over a content view supplied by the caller, that forwards
 * each item's click to a registered callback. The constructor looks up both items by id and makes
 * the popup itself their click listener. setOnClick must be called before a click arrives, and
 * setLocation shows the popup below an anchor view.
 */
package com.sj4399.mcpetool.app.widget.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sj4399.mcpetool.R;

public class DecorationPersonPopwindow extends PopupWindow implements View.OnClickListener {

    private TextView mDecorationText;//头像挂件
    private TextView mPersonText;//个人资料
    private Context context;
    private View contentView;
    private com.sj4399.mcpetool.app.widget.popwindow.DecorationPersonPopwindow.onCallBackListener onCallBackListener;

    public DecorationPersonPopwindow(View contentView, int width, int height,
                                     boolean focusable) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
        initPopAndData();
    }

    /**
     * 初始化pop和数据
     */
    private void initPopAndData() {
        // Lets the popup receive touches that fall outside its window.
        setOutsideTouchable(true);
        // Both ids must exist in contentView; otherwise findViewById returns null and the
        // setOnClickListener calls below would throw.
        mDecorationText = (TextView) contentView.findViewById(R.id.text_modify_head_decoration);
        mPersonText = (TextView) contentView.findViewById(R.id.text_modify_person_info);
        mDecorationText.setOnClickListener(this);
        mPersonText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, and any other id is ignored.
        switch (v.getId()) {
            case R.id.text_modify_head_decoration:
                onCallBackListener.onClickDecoration();
                break;

            case R.id.text_modify_person_info:
                onCallBackListener.onClickPerson();
                break;

            default:
                break;
        }

    }

    public interface onCallBackListener{
        void onClickDecoration();

        void onClickPerson();
    }

    public void setOnClick(com.sj4399.mcpetool.app.widget.popwindow.DecorationPersonPopwindow.onCallBackListener onCallBackListener){
        this.onCallBackListener = onCallBackListener;
    }

    public void setLocation(View view) {
        // Anchors the popup's top-left corner to the bottom-left of view with no extra offset.
        showAsDropDown(view);
    }


}
