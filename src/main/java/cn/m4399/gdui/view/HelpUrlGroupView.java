/*
 * A row with a prefix label and a clickable text. Tapping the text opens a WebDialog for the given
 * url, which slides in from the right.
 */
package cn.m4399.gdui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.m4399.gdui.R;
import cn.m4399.gdui.control.dialog.WebDialog;

public class HelpUrlGroupView extends LinearLayout {
    public HelpUrlGroupView(Context context) {
        super(context);
    }

    /**
     * The url is captured by the click listener. The body text itself is left as the layout
     * defines it.
     */
    public HelpUrlGroupView(Context context, String prefix, final String url) {
        super(context);
        LayoutInflater.from(context).inflate(
                R.layout.m4399_gdui_ll_help_url, this);
        TextView prefixText = (TextView) findViewById(R.id.tv_helpurl_prefix);
        prefixText.setText(prefix);
        TextView tvUrl = (TextView) findViewById(R.id.tv_helpurl_body);
        tvUrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, from the view's own context.
                WebDialog webDialog = new WebDialog(HelpUrlGroupView.this.getContext(), url);
                Window dialogWindow = webDialog.getWindow();
                // getWindow may return null, so the animation and right gravity are applied only
                // when a window exists.
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.m4399SlideDialogAnim);
                    dialogWindow.setGravity(Gravity.RIGHT);
                }
                // Cancelable, so the back key dismisses the dialog.
                webDialog.setCancelable(true);
                webDialog.show();
            }
        });
    }
}
