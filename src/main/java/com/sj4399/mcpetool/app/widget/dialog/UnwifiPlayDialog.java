/*
 * Prompt shown when playback would use mobile data, asking whether to continue. setCheckListener
 * sets the message and both buttons and then shows the dialog itself. Each button dismisses the
 * dialog and reports to the listener: true for continue, false for cancel.
 */
package com.sj4399.mcpetool.app.widget.dialog;

import android.content.Context;
import android.view.View;

import com.sj4399.mcpetool.R;
import com.sj4399.mcpetool.libs.widget.dialog.CommonDialog;

public class UnwifiPlayDialog extends CommonDialog {
    private Context context;

    public UnwifiPlayDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void setCheckListener(final onCheckListener listener) {
        setMessage(R.string.text_watch_using_mobile_data);
        setPositiveButton(R.string.watch_continue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnwifiPlayDialog.this.dismiss();
                listener.oneButtonCheckAction(true);
            }
        });
        setNegativeButton(R.string.watch_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UnwifiPlayDialog.this.dismiss();
                listener.oneButtonCheckAction(false);
            }
        });

        show();
    }

    public interface onCheckListener{
        void oneButtonCheckAction(boolean isPlay);
    }
}
