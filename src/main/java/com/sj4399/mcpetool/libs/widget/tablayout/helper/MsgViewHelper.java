package com.sj4399.mcpetool.libs.widget.tablayout.helper;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.sj4399.mcpetool.libs.widget.tablayout.widget.MsgView;

/**
 * The badge's layout params must be RelativeLayout.LayoutParams. The badge is always made visible.
 */
public class MsgViewHelper {

    public static void setMsgCount(MsgView rtv, int msgCount) {
        if (rtv == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rtv.getLayoutParams();

        DisplayMetrics dm = rtv.getResources().getDisplayMetrics();

        rtv.setVisibility(View.VISIBLE);

        // Zero or less shows a bare dot with no stroke. At density 1.5 it is 5 * 1.5 = 7.5,
        // truncated to 7px.
        if (msgCount <= 0) {
            rtv.setStrokeWidth(0);
            rtv.setText("");

            layoutParams.width = (int) (5 * dm.density);
            layoutParams.height = (int) (5 * dm.density);

            rtv.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) (18 * dm.density);
            // One digit fits an 18dp circle. Wider text uses wrap content with 6dp side padding,
            // and values from 100 up read "99+".
            if (msgCount > 0 && msgCount < 10) {
                layoutParams.width = (int) (18 * dm.density);
                rtv.setText(msgCount + "");
            } else if (msgCount > 9 && msgCount < 100) {
                layoutParams.width = -2;
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText(msgCount + "");
            } else {
                layoutParams.width = -2;
                rtv.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                rtv.setText("99+");
            }
            rtv.setLayoutParams(layoutParams);
        }
    }
}
